package com.talrivel.shenzhouedu.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates {@link #getLayoutResource()}, binds the views, gets the
 * presenter, then runs {@link #initView()} and {@link #initData(Bundle)}. The state views are drawn
 * over the view whose id {@link #injectTarget()} returns (0 = none).
 */
public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment implements BaseViewI<T> {

    protected P mPresenter;
    /** The logged-in user's id, {@link Constant#USERDEFAULTID} when logged out; read again on resume. */
    protected int localUserId;
    /** Extras for a screen opened from inside the app (login, guide): it just closes when done. */
    protected Bundle bundleHere;
    private Unbinder unbinder;
    private StateLayer stateLayer;

    protected abstract int getLayoutResource();

    protected abstract int injectTarget();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void doRetry();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        stateLayer = new StateLayer(injectTarget() == 0 ? null : view.findViewById(injectTarget()), this::doRetry);
        mPresenter = getPresenter();
        initView();
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (!isHidden()) {
            showFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showFragment();
        }
    }

    public P getPresenter() {
        return null;
    }

    public void unRegisterSomething() {
    }

    /** Called each time the fragment shows again (a tab switch); tints the status bar. */
    protected void showFragment() {
    }

    /** Refreshes the user's data on an event; screens that show the user override it. */
    public void updateUserInfo(Message message) {
    }

    @Override
    public void onDestroyView() {
        unRegisterSomething();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showLoadingView() {
        stateLayer.loading();
    }

    @Override
    public void showContentView() {
        stateLayer.content();
    }

    @Override
    public void showEmptyView(String msg) {
        stateLayer.empty(msg);
    }

    @Override
    public void showRetryView() {
        stateLayer.retry();
    }

    @Override
    public void showNetErrorView() {
        stateLayer.netError();
    }
}
