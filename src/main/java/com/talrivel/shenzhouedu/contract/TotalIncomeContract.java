/*
 * Requests income info for a user with a page size string, but no page index, into a view based on
 * TotalIncomeEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.TotalIncomeEntity;

/**
 * Describe ：总收益契约类
 */

public interface TotalIncomeContract {

    interface Presenter {
        void requestIncomeInfodata(String userId, String pageSize);
    }

    interface View extends BaseViewI<TotalIncomeEntity> {

    }


}
