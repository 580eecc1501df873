/*
 * Lists the profile calls a presenter must offer: sending codes by phone or e-mail, changing the
 * password and details, and checking and binding a new phone or e-mail with its code. The view
 * adds no callbacks of its own, so its only typed result is PublicEntity through BaseViewI.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * 修改个人信息契约类
 */
public interface ChangeUserInfoContract {
    interface Presenter {
        void sendMobileCode(String mobile, String type);

        void sendEmailCode(String email, String type);

        void updateUserPwd(String oldPwd, String newPwd, String confirmPwd);

        void updateUserInfo(String nickname, String realName, String gender, String other, String userInfo);

        void bindingPhoneNum(String mobile, String code, String oldCheckCode);

        void checkBindingPhoneNum(String mobile, String code, String type);

        void bindingEmailNum(String email, String code, String oldCheckCode);

        void checkBindingEmailNum(String email, String code, String type);
    }

    interface View extends BaseViewI<PublicEntity> {
    }
}
