/*
 * Posts the daily check-in and loads the data the check-in screen shows. The check-in reply goes
 * to signIn, and the display data arrives through BaseViewI.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CheckInEntity;

/**
 * 每日签到契约类
 */
public interface DateCheckInActivityContract {
    interface Presenter {
        void checkIn();

        void getCheckInShowData();
    }

    interface View extends BaseViewI<CheckInEntity> {
        void signIn(CheckInEntity.SaveCheckInEntity saveCheckInEntity);
    }
}
