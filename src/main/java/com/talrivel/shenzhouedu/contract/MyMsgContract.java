/*
 * Lists a user's messages, and removes one or changes its status by message id. Every result goes
 * to a view based on MsgEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.MsgEntity;

public interface MyMsgContract {
    interface Presenter{
        void getMsgList(String userId);
        void removeMsg(String messageId);
        void changeMsgStatus(String messageId);
    }
    interface View extends BaseViewI<MsgEntity> {

    }



}
