/*
 * Lets the profile completion screen ask for a verification code for a phone number, then submit
 * that code with keyword, status, mobile and agreement flag; replies reach the view as
 * PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * 完善资料契约类
 */
public interface CompleteInformationContract {
    interface Presenter {
        void getVerificationCode(String phoneNumber);

        void completeInformation(String mobileCode, String userKeyWord, String userStatus, String mobile, boolean isAgreeUserAgreement);
    }

    interface View extends BaseViewI<PublicEntity> {
    }
}
