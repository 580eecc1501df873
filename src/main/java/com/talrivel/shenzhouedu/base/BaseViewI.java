package com.talrivel.shenzhouedu.base;

/**
 * What every screen offers its presenter: the data callbacks, implemented by each screen, and the
 * state views, drawn by the base classes over the screen's state container.
 */
public interface BaseViewI<T> {

    void showDataSuccess(T t);

    void showDataError(String msg);

    /** End of the data or of a request: stop refresh and load-more spinners. */
    void applyResult();

    void setAdapter();

    void showLoadingView();

    void showContentView();

    void showEmptyView(String msg);

    void showRetryView();

    void showNetErrorView();
}
