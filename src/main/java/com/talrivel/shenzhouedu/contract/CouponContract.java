/*
 * Loads gift cards and coupons page by page and activates a card by id, number and password. Each
 * list comes back through its own show method on the view.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CouponEntity;

/**
 * 优惠券与礼品卡契约类
 */
public interface CouponContract {
    interface Presenter {
        void getGiftCardList(String page);

        void getCouponList(String page);

        void activationCard(String cardId, String cardNum, String cardPwd);
    }

    interface View extends BaseViewI<CouponEntity> {
        void showGiftCardData(CouponEntity.MGiftCardEntity entity);

        void showCouponData(CouponEntity.MCouponEntity entity);
    }
}
