/*
 * Keeps a presenter's view and context from attachView, and gathers its RxJava requests into one
 * CompositeDisposable that is created lazily and disposed by detachView.
 */
package com.talrivel.shenzhouedu.base;

import android.content.Context;

import com.talrivel.shenzhouedu.util.NetWorkUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the requests of a presenter; the requests are disposed when the view goes.
 */
public class BasePresenter<V extends BaseViewI> {

    protected V mView;
    protected Context context;
    private CompositeDisposable compositeDisposable;

    public void attachView(V view, Context context) {
        this.mView = view;
        this.context = context;
    }

    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * Creates the container on first use, so a request added after detachView goes into a fresh
     * container rather than a disposed one, which would dispose the new request at once.
     */
    protected void addSubscription(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected boolean checkNetWork(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }
}
