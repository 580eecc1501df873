/*
 * Checks the app version with no arguments, into a view based on VersionCheckEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.VersionCheckEntity;

public interface VersionCheckContract {
    interface Presenter {
        void checkVersion();
    }

    interface View extends BaseViewI<VersionCheckEntity> {}



}
