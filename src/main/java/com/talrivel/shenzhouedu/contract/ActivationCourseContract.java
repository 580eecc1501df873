/*
 * Pairs a presenter that lists a course's activatable courses for an order and activates a chosen
 * set with a view that gets the list and a success message.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ActivationEntity;

/**
 * 激活套餐课程契约类
 */
public interface ActivationCourseContract {
    interface Presenter {
        void getActivationList(String courseId, String orderNo);

        void activationComb(String courseIds, String courseBuyId);
    }

    interface View extends BaseViewI<ActivationEntity> {
        void onActivationSuccess(String msg);
    }
}
