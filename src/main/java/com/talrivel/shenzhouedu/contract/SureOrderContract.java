/*
 * Starts payment and confirms success for an existing order, with the same five payment arguments
 * as SubmitOrderContract. The result of starting payment goes to showPayResult, and the base view
 * type is PaySuccessEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;

public interface SureOrderContract {
    interface Presenter{
        void gotoPay(String orderId,String cashId,String payPlatform,String tradeType,String payWay);
        void paySuccess(String orderId,String cashId,String payPlatform,String tradeType,String payWay);
    }
    interface View extends BaseViewI<PaySuccessEntity> {
        void showPayResult(GoToPayEntity goToPayEntity);
    }



}
