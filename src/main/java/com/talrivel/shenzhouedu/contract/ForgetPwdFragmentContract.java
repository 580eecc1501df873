/*
 * Declares the steps for getting back into an account: ask for a code for a phone, check the code,
 * and reset or recover the password. A view based on PublicEntity gets each result. A passed code
 * check has its own callback, checkVercationSuccess.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface ForgetPwdFragmentContract {

    interface Presenter {
        void getVerificationCode(String phone);
        void moveToPageTwo(String phone,String verificationCode);
        void checkVercation(String phone,String verificationCode);
        void resetAccountPwd(String phone,String verificationCode,String newPwd,String confirmPwd);
        /**
         * Takes two phone arguments, resetNewPwdPhone and phone, with the code and the password.
         */
        void findBackPassword(String resetNewPwdPhone,String verificationCode,String phone,String pwd);
    }
    interface View extends BaseViewI<PublicEntity> {
        void checkVercationSuccess(PublicEntity data);
    }


}
