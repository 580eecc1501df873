/*
 * Requests account data for a user id and delivers it to a view based on MyAccountDataEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.MyAccountDataEntity;

/**
 * Describe ：我的账户契约类
 */

public interface MyAccountContract {
    interface Presenter {
        void requestMyAccountData(String userId);
    }

    interface View extends BaseViewI<MyAccountDataEntity> {

    }


}
