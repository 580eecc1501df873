/*
 * Logs in with a phone or email and a password, or by a login type string. The view has separate
 * callbacks for plain login success and failure, for a user who needs binding, and for the
 * type-based login. Every callback takes a PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface LoginContract {
    interface Presenter {
        void login(String phoneOrEmail, String password);

        void loginWith(String type);
    }

    interface View extends BaseViewI<PublicEntity> {
        void onLoginSuccess(PublicEntity data);

        void onLoginFailure(PublicEntity data);

        void onLoginBindingUser(PublicEntity data);

        void onLoginWithFailure(PublicEntity data);

        void onLoginWithSuccess(PublicEntity data);
    }
}
