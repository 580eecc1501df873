/*
 * Loads the order list for a type string into a view based on MyOrderEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;

public interface MyOrderContract {
    interface Presenter{
        void getMyOrderList(String type);
    }
    interface View extends BaseViewI<MyOrderEntity> {
    }



}
