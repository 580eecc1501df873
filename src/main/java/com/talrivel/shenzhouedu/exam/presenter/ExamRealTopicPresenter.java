/*
 * Loads the vocational classification list and the paged list of past exam papers, and turns each
 * reply into a view state. Both methods follow the same order. They reset the shared
 * ParameterUtils parameters, add this request's keys, sign the resulting sorted map, and pass the
 * authorization code, signature and map timestamp to a model. The result is subscribed through
 * addSubscription. Classification data goes through the model's getLocalVocationData wrapper,
 * keyed by DynamicKeyCons.VOCATIONAL and the user id. The paper list calls the remote model
 * directly. userId is read once at construction, so a later change to the stored id does not reach
 * an existing presenter.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.exam.contract.ExamRealTopicContract;
import com.talrivel.shenzhouedu.exam.entity.ExamListEntity;
import com.talrivel.shenzhouedu.exam.model.ExamRealTopicModel;
import com.talrivel.shenzhouedu.model.CLClassificationFragmentModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 真题列表
 */
public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements ExamRealTopicContract.Presenter {
    private final Context mContext;
    private final String userId;
    private final ExamRealTopicModel examRealTopicModel;
    private final CLClassificationFragmentModel clClassificationFragmentModel;

    public ExamRealTopicPresenter(Context mContext) {
        this.mContext = mContext;
        examRealTopicModel = new ExamRealTopicModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        // Reads the stored user id as an int, falling back to Constant.USERDEFAULTID, and keeps it
        // as a string because every request sends it as a string parameter.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getVocationData() {
        // The reset is needed because ParameterUtils holds its parameters statically across
        // presenters, so keys left over from an earlier request would otherwise be signed here;
        // noParams is called because this request adds no keys of its own.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<VocationalEntity> vocationData = clClassificationFragmentModel.getVocationData(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP));
        addSubscription(clClassificationFragmentModel.
                getLocalVocationData(vocationData, DynamicKeyCons.VOCATIONAL, userId).
                subscribe(new Consumer<VocationalEntity>() {
                    @Override
                    public void accept(VocationalEntity entity) throws Exception {
                        // A reply that arrives but is not successful shows the server's message; a
                        // thrown error is handled separately in the second consumer.
                        if (entity.isSuccess()) {
                            mView.showVocationData(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "获取真题列表---分类数据异常:" + e.getMessage());
                        // A failure is reported only when isNetworkConnected returns false. Otherwise
                        // the current content view is just restored and no message is shown.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }
                    }
                }));
    }

    @Override
    public void getExamListData(String pageNo, String order, String subjectId, String year) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("pageNo", pageNo);
        // The page number is parsed before any request is made, so a null or non-numeric pageNo
        // throws NumberFormatException right here; the parsed value only decides how an empty
        // reply is shown.
        final int page = Integer.parseInt(pageNo);
        // Null filters are left out of the signed parameter set, so the signature covers only keys
        // that are present, while the model still receives the nulls as arguments.
        if (null != order) {
            ParameterUtils.putParams("order", order);
        }
        if (null != subjectId) {
            ParameterUtils.putParams("subjectId", subjectId);
        }
        if (null != year) {
            ParameterUtils.putParams("year", year);
        }
        ParameterUtils.putParams("userId", userId);
        // The map is a TreeMap, so its keys come out sorted whatever order putParams was called
        // in.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        examRealTopicModel.getExamListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), pageNo, order, subjectId, year, userId);
        Observable<ExamListEntity> examListEntityObservable = examRealTopicModel.
                getExamListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                        paramsMap.get(Constant.TIME_STAMP), pageNo, order, subjectId, year, userId);
        addSubscription(examListEntityObservable.subscribe(new Consumer<ExamListEntity>() {
            @Override
            public void accept(ExamListEntity entity) throws Exception {
                // A successful non-empty page restores the content view before handing over the
                // data.
                if (entity.isSuccess() && null != entity.getEntity() && entity.getEntity().size() != 0) {
                    mView.showContentView();
                    mView.showDataSuccess(entity);
                } else if (entity.isSuccess() && (null == entity.getEntity() || entity.getEntity().size() == 0) && page != 1) {
                    mView.applyResult();
                    mView.showContentView();
                } else if (entity.isSuccess() && (null == entity.getEntity() || entity.getEntity().size() == 0) && page == 1) {
                    // The same empty reply on page 1 means there is nothing at all to list, so the
                    // empty view is shown.
                    mView.showEmptyView("真题尚未上传,请稍后");
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.e("zqerror", "获取真题列表异常:" + e.getMessage());
                // A stream error is shown as a network error view only when there is no
                // connection; otherwise it is just logged and the content view is restored.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    mView.showNetErrorView();
                } else {
                    mView.showContentView();
                }
            }
        }));
    }
}
