package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * The demo class page; it asks nothing of its presenter.
 */
public interface ClassContract {
    interface Presenter {
    }

    interface View extends BaseViewI<PublicEntity> {
    }
}
