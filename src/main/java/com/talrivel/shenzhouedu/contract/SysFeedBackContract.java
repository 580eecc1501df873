/*
 * Sends app feedback text with a contact detail to a view based on PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * @Describe  应用的反馈契约类
 */

public interface SysFeedBackContract {
    interface Presenter{
        void putSysFeedback(String feedback,String contactWay);
    }
    interface View extends BaseViewI<PublicEntity> {}
}
