/*
 * Loads a page of free live sessions, filtered by category for a user, and books one by its live
 * id. A booking result goes to its own callback with a PublicEntity, not the FreeLiveEntity type
 * the view is based on.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.FreeLiveEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface FreeLiveContract {
    interface Presenter{
        void getFreeLiveList(String pageIndex,String pageSize,String categoryId,String userId);
        void reservation(String liveId,String userId);
    }
    interface View extends BaseViewI<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity data);

    }



}
