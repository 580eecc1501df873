/*
 * Requests one page of teachers and turns the reply into a view state: content, error, empty or
 * retry. Each call clears the shared static ParameterUtils parameters, adds the page number and
 * signs them. The timestamp it sends is the one read from that same map, so it matches the sign.
 * If there is no network, no request is made.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ChooseLessonExperFragmentContract;
import com.talrivel.shenzhouedu.model.ChooseLessonExperFragmentModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * Loads the teachers page by page. An empty page past the first one ends the list.
 */
public class ChooseLessonExperFragmentPresenter extends BasePresenter<ChooseLessonExperFragmentContract.View>
        implements ChooseLessonExperFragmentContract.Presenter {

    private final Context mContext;
    private final ChooseLessonExperFragmentModel model = new ChooseLessonExperFragmentModel();

    public ChooseLessonExperFragmentPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getExperListData(String currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // ParameterUtils is shared static state, so without this reset the parameters of an
        // earlier request would enter this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("page.currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getExperListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), currentPage)
                .subscribe(entity -> {
                    // A failed reply still switches to the content view, so the error message
                    // appears over whatever the list already shows.
                    if (!entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
                        // Only page "1" shows the empty view. For a later empty page, for example
                        // "3", the loaded rows stay and only applyResult is called, which the view
                        // receives as the end of the list.
                        if ("1".equals(currentPage)) {
                            mView.showEmptyView("暂无名师");
                        }
                        mView.applyResult();
                    } else {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> {
                    // A transport error shows the retry view instead of content, so the user can
                    // request the page again.
                    mView.showRetryView();
                    mView.showDataError("获取名师列表异常:" + throwable.getMessage());
                }));
    }
}
