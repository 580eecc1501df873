/*
 * Loads the user's info and checks agent status, neither taking arguments. Only the agent check
 * has its own success callback.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface MeFragmentContract {

    interface Presenter {
        void getUserInfo();

        void checkAgentUser();
    }

    interface View extends BaseViewI<PublicEntity> {
        void showCheckAgentSuccess(PublicEntity data);
    }
}
