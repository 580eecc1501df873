/*
 * Queries an agent user's account by user id into a view based on CheckAgentAccountEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CheckAgentAccountEntity;

public interface PreSettlementAccountContract {
    interface Presenter{
        void queryAgentUserAccount(String userId);
    }
    interface View extends BaseViewI<CheckAgentAccountEntity> {}
}
