package com.talrivel.shenzhouedu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: lays out {@link #getLayoutId()}, binds the views, gets the presenter,
 * then runs {@link #initView()} and {@link #initData()}. The state views (loading, empty, retry,
 * no network) are drawn over the view that {@link #injectTarget()} returns.
 */
public abstract class BaseActivity<P extends BasePresenter, T> extends AppCompatActivity implements BaseViewI<T> {

    protected P mPresenter;
    /** The logged-in user's id, {@link Constant#USERDEFAULTID} when logged out; read again on resume. */
    protected int localUserId;
    /** Extras for a screen opened from inside the app (login, guide): it just closes when done. */
    protected Bundle bundleHere;
    protected Context context;
    private Unbinder unbinder;
    private StateLayer stateLayer;

    public abstract int getLayoutId();

    protected abstract View injectTarget();

    protected abstract void initData();

    protected abstract void reloadActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        stateLayer = new StateLayer(injectTarget(), this::reloadActivity);
        mPresenter = getPresenter();
        initToolbar();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        childOnResume();
    }

    /** Called at the end of every resume, for the screen's own resume work. */
    public void childOnResume() {
    }

    public P getPresenter() {
        return null;
    }

    protected void initView() {
    }

    /**
     * Tints the status bar and registers the screen on the event bus when it has subscriber methods.
     */
    protected void initView(Activity activity, int colorRes) {
        StatusBarCompat.setStatusBarColor(activity, getResources().getColor(colorRes));
        if (hasSubscriberMethods(activity) && !EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    private static boolean hasSubscriberMethods(Object subscriber) {
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void initToolbar() {
    }

    public void unRegisterSomething() {
    }

    public void unRegisterSomething(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedEvent();
    }

    public void onBackPressedEvent() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        unRegisterSomething();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void showDataSuccess(T t) {
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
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

    public void showDiyView(int drawableRes, String text) {
        stateLayer.diy(drawableRes, text);
    }
}
