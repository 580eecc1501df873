/*
 * Covers buying a course: load the order data, query pay types, refresh the price, create the
 * order, start payment, confirm success and query an order again. Each step has its own view
 * callback and entity type. The interface does not fix the order in which they are called.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CreatOrderEntity;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.PayAgainEnity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.entity.QueryPayTypeEntity;
import com.talrivel.shenzhouedu.entity.RefreshPriceEntity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;

public interface SubmitOrderContract {
    interface Presenter {
        void getOrderData(String courseId);

        /**
         * The purchased items go in as one buyStr string, with coupnId, cashId and a note.
         */
        void createAppOrder(String buyStr, String coupnId, String cashId, String note);

        void queryPayTypeList();

        /**
         * The price is worked out again from the coupon, course and cash ids, and the result goes
         * to showRefreshPriceData.
         */
        void getCommodityPrice(String couponId, String courseId, String cashId);

        /**
         * gotoPay and paySuccess take the same five payment arguments: order, cash id, platform,
         * trade type and pay way.
         */
        void gotoPay(String orderId, String cashId, String payPlatform, String tradeType, String payWay);

        void paySuccess(String orderId, String cashId, String payPlatform, String tradeType, String payWay);

        /**
         * The result of this query goes to showPayAgain.
         */
        void queryOrderData(String orderId, String cashId);

    }

    interface View extends BaseViewI<SubmitOrderEntity> {
        void showCreatOrderData(CreatOrderEntity createOrderEntity);

        void showPayType(QueryPayTypeEntity entity);

        void showRefreshPriceData(RefreshPriceEntity bean);

        void showPayResult(GoToPayEntity goToPayEntity);

        void showPaySuccess(PaySuccessEntity paySuccessEntity);

        void showPayAgain(PayAgainEnity payAgainEnity);
    }


}
