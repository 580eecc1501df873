/*
 * Finds one settlement by id and lists settlement info for a user and a content string. The list
 * arrives as InComeListEntity through its own callback.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface SettlementIntervalContract {
    interface Presenter{
        void findSettlementById(String id);
        void settlementInfoList(String userId,String content);
    }
    interface View extends BaseViewI<PublicEntity> {
        void showSettlementListData(InComeListEntity data);
    }



}
