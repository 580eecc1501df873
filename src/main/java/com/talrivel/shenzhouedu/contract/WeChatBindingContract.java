/*
 * Sends a binding code to a phone, then saves or updates an account with the code, name, password
 * and a token. Results go to a view based on PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface WeChatBindingContract {
    interface Presenter{
        void sendBindingMsg(String phone);
        void saveOrUpdateAccount(String phone,String verificationCode,String accountName,String passWord,String token);
    }
    interface View extends BaseViewI<PublicEntity> {}



}
