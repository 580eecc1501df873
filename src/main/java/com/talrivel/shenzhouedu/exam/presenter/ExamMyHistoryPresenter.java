/*
 * Serves the user's exam history list, page by page, and the analysis report of a single past
 * exam. Both methods rebuild the static ParameterUtils parameters, sign them, and create the
 * network Observable. Each then passes that Observable with a key to a local wrapper in the model
 * and subscribes to what the wrapper emits through addSubscription. The history list uses the page
 * number as its key; the report uses DynamicKeyCons.EXAM_REPORT followed by the record id. On a
 * thrown error, both show a no-network message when offline and the retry view otherwise.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.contract.ExamMyHistoryContract;
import com.talrivel.shenzhouedu.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.model.ExamMyHistoryModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View> implements ExamMyHistoryContract.Presenter {

    private final ExamMyHistoryModel examMyHistoryModel;
    private final Context mContext;
    private final String userId;

    public ExamMyHistoryPresenter(Context context) {
        this.mContext = context;
        examMyHistoryModel = new ExamMyHistoryModel();
        // Read once here, so every page and report request uses the id stored when the presenter
        // was built.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamHistory(final String currentPage, String type, String order) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed after the parameters are put, so a non-numeric currentPage throws
        // NumberFormatException before any request is made. The parsed value decides below whether
        // an empty result means the end of the list or no records at all.
        final int page = Integer.parseInt(currentPage);
        // type and order are optional. A null value is left out of the signed map but still passed
        // to the model as null; for example, a non-null type with a null order signs only userId,
        // currentPage and type.
        if (type != null) {
            ParameterUtils.putParams("type", type);
        }
        if (order != null) {
            ParameterUtils.putParams("order", order);
        }

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<ExamMyHistoryEntity> apiData = examMyHistoryModel.getExamHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, currentPage, type, order);
        // The key is the page text alone, for example "2" for page 2, while the user id is passed
        // separately.
        addSubscription(examMyHistoryModel.getLocalExamHistory(apiData, String.valueOf(currentPage), userId)
                .subscribe(new Consumer<ExamMyHistoryEntity>() {
                    @Override
                    public void accept(ExamMyHistoryEntity examMyHistoryEntity) throws Exception {
                        // Branch order matters. A non-empty list is shown first. A null or empty
                        // list past page 1 calls applyResult, and a null or empty list on page 1
                        // shows the empty view.
                        if (examMyHistoryEntity.isSuccess() && (examMyHistoryEntity.getEntity() != null && examMyHistoryEntity.getEntity().size() != 0)) {
                            mView.showContentView();
                            mView.showDataSuccess(examMyHistoryEntity);
                        } else if (examMyHistoryEntity.isSuccess() && (examMyHistoryEntity.getEntity() == null || examMyHistoryEntity.getEntity().size() == 0) && page != 1) {
                            mView.applyResult();
                            mView.showContentView();
                        } else if (examMyHistoryEntity.isSuccess() && (examMyHistoryEntity.getEntity() == null || examMyHistoryEntity.getEntity().size() == 0)
                                && page == 1) {
                            mView.showEmptyView("没有考试记录,先去做几套题吧!");
                        } else {
                            mView.showDataError(examMyHistoryEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取历史考试记录列表异常:" + throwable.getMessage());
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }

    @Override
    public void getExamReport(String recordId) {
        // Unlike getExamHistory, the report checks connectivity first and shows the net-error view
        // without making a request.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<QuestionContentEntity> apiData = examMyHistoryModel.getExamReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), recordId, userId);
        // Appending recordId gives each report its own key; for example, record 57 uses
        // EXAM_REPORT followed by "57".
        addSubscription(examMyHistoryModel.getLocalExamReport(apiData, DynamicKeyCons.EXAM_REPORT + recordId, userId)
                .subscribe(new Consumer<QuestionContentEntity>() {
                    @Override
                    public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                        if (questionContentEntity.isSuccess()) {
                            // Success goes to showExamAnalysisData, which is separate from the
                            // list's showDataSuccess.
                            mView.showExamAnalysisData(questionContentEntity);
                        } else {
                            mView.showDataError(questionContentEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取历史考试记录查看报告异常:" + throwable.getMessage());
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }
}
