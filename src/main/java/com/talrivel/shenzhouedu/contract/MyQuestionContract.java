/*
 * Fetches one page of the user's questions, with the page index and size passed as strings.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.MyQuestionEntity;

public interface MyQuestionContract {
    interface Presenter{
        void getMyQuestionData(String pageIndex,String pageSize);
    }
    interface View extends BaseViewI<MyQuestionEntity> {

    }



}
