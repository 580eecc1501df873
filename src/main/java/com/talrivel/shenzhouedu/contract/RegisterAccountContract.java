/*
 * Requests a verification code for a phone and registers an account with the phone, code, password
 * and a selection flag. A code sent has its own callback.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface RegisterAccountContract {
    interface Presenter {
        void getVerificationCode(String phone);

        void registerAccountId(String phone, String verificationCode, String pwd, boolean isSelect_rb);
    }

    interface View extends BaseViewI<PublicEntity> {
        void VerificationCodeSuccess(PublicEntity data);
    }
}
