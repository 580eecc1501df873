/*
 * Fetches the user's academic data with no arguments and adds subjects passed as one id string.
 * The result of adding comes back through its own callback with a PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.LearningEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * Function: 全部学科契约类
 */

public interface LearningContract {
    interface Presenter {
        void myAcademic();

        void userAddSubject(String subjectIds);
    }

    interface View extends BaseViewI<LearningEntity> {
        void showSaveAddSuccessData(PublicEntity data);
    }


}
