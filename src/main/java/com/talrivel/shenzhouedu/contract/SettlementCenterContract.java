/*
 * Loads a page of settlement records, with the page index and size as strings, into a view based
 * on SettlementListEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.SettlementListEntity;

/**
 * Describe ：结算中心契约接口类
 */

public interface SettlementCenterContract {
    interface Presenter {
        void querySettlementList(String pageIndex,String pageSize);
    }

    interface View extends BaseViewI<SettlementListEntity> {

    }


}
