/*
 * Counts a user's available income and submits settlement details as a content string. The
 * settlement data arrives as SettlementIncomeEntity through its own callback.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.SettlementIncomeEntity;

public interface SettlementAccountContract {
    interface Presenter{
        void countAvailableIncome(String userId);
        void settlementIncomeInfo(String userId,String content);
    }
    interface View extends BaseViewI<PublicEntity> {
        void showSettlementDataSuccess(SettlementIncomeEntity data);
    }



}
