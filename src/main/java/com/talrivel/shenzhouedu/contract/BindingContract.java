/*
 * Pairs a presenter that queries, binds and unbinds third-party accounts with a view that gets the
 * binding list as BindingEntity and separate callbacks when binding or unbinding succeeds.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.BindingEntity;

/**
 * 绑定第三方账号契约类
 */
public interface BindingContract {
    interface Presenter {
        void queryUserBundling();

        void bindingWith(String platformName);

        void unBinding(String appType, String password);
    }

    interface View extends BaseViewI<BindingEntity> {
        void onBindingSuccess(String loginInfo, String loginName);

        void onUnBindingSuccess(BindingEntity entity, String loginInfo);
    }
}
