/*
 * Opens the extension and agent-user features, neither taking arguments. Results go to a view
 * based on PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface PrePromotionCenterContract {
    interface Presenter{
        void openExtension();
        void openAgentUser();
    }
    interface View extends BaseViewI<PublicEntity> {}
}
