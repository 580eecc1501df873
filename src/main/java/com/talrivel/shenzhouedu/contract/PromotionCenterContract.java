/*
 * Loads promotion center data for a user id into a view based on PromotionDataEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PromotionDataEntity;

public interface PromotionCenterContract {
    interface Presenter{
        void getPromotionCenterData(String userId);
    }
    interface View extends BaseViewI<PromotionDataEntity> {}



}
