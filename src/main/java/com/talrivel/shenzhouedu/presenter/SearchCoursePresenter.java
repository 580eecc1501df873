/*
 * Builds signed requests for the course search screen and routes each response to the shared
 * CourseListContract view. It covers four requests: a filtered course list, a vocational category
 * list, a class search and a join-class action. Every method resets the static ParameterUtils map,
 * then adds its keys, or calls noParams when it has none. It then takes the TreeMap, signs it with
 * ParameterUtils.getSign, and passes the signature, the map's timestamp and the raw arguments to a
 * model call. The returned observable is registered with addSubscription. Its consumers pick view
 * calls by the success flag and, for lists, by list size and page number.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CourseListContract;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.model.CLClassificationFragmentModel;
import com.talrivel.shenzhouedu.model.ClassAllListModel;
import com.talrivel.shenzhouedu.model.CourseListModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SearchCoursePresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {

    private final CourseListModel courseListModel;
    private final CLClassificationFragmentModel clClassificationFragmentModel;
    private final ClassAllListModel classAllListModel;
    /**
     * The stored user id written as decimal text. It is read once in the constructor, so a later
     * change to the stored preference is not seen by this instance.
     */
    private final String userId;
    private final Context mContext;

    public SearchCoursePresenter(Context context) {
        courseListModel = new CourseListModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        classAllListModel = new ClassAllListModel();
        this.mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseListData(String currentPage, String priceOrderBy, String updateTimeOrderBy, String courseName,
                                  String subjectId, String year, String courseTypeKey) {
        // Connectivity is checked first, so an offline call shows the net error view and builds no
        // parameters.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }

        // The shared parameter map is cleared before any key is added, so values left by an
        // earlier request built through the same static helper do not enter this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("page.currentPage", currentPage);

        // Parsed after the page key is stored. A non-numeric currentPage throws
        // NumberFormatException here, before any request is made. The number is captured for the
        // consumer, which only compares it with 1.
        final int page = Integer.parseInt(currentPage);

        // Only non-null filters enter the signed map, while the model call below receives all six
        // values as given, nulls included.
        if (priceOrderBy != null) ParameterUtils.putParams("priceOrderBy", priceOrderBy);
        if (updateTimeOrderBy != null)
            ParameterUtils.putParams("updateTimeOrderBy", updateTimeOrderBy);
        if (courseName != null) ParameterUtils.putParams("courseName", courseName);
        if (subjectId != null) ParameterUtils.putParams("subjectId", subjectId);
        if (year != null) ParameterUtils.putParams("year", year);
        if (courseTypeKey != null) ParameterUtils.putParams("courseTypeKey", courseTypeKey);

        // Read after every put, so the signature covers the full key set, and the timestamp sent
        // is the one held in this map under Constant.TIME_STAMP.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseListModel.getCourseListData(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                currentPage, priceOrderBy, updateTimeOrderBy, courseName, subjectId, year, courseTypeKey)
                .subscribe(new Consumer<CourseListEntity>() {
                    @Override
                    public void accept(CourseListEntity data) throws Exception {
                        // A non-empty list shows content and hands the whole entity to the view.
                        // An empty or null list on a later page, say page 3, only calls
                        // applyResult. On page 1 it shows the empty view and then calls
                        // applyResult. A failed flag goes to showDataError with the server message
                        // whatever the page.
                        if (data.isSuccess() && data.getEntity() != null && data.getEntity().size() != 0) {
                            mView.showContentView();
                            mView.showDataSuccess(data);
                        } else if (data.isSuccess() && (data.getEntity() == null || data.getEntity().size() == 0) && page != 1) {
                            mView.applyResult();
                        } else if (data.isSuccess() && (data.getEntity() == null || data.getEntity().size() == 0) && page == 1) {

                            mView.showEmptyView("没有相应的课程,请稍后再来");
                            mView.applyResult();
                        } else {
                            mView.showDataError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the stream is logged with its message and turns into the
                        // retry view. applyResult is not called here.
                        Log.e("zqerror", "获取课程列表---课程数据异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));


    }

    @Override
    public void getVocationData() {
        // resetParams then noParams prepares a request with no keys of its own. There is no
        // connectivity check before the call.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<VocationalEntity> vocation1 = clClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP));
        // The network observable is not subscribed directly. It is passed to getLocalVocationData
        // with DynamicKeyCons.VOCATIONAL and userId, and the stream that call returns is the one
        // subscribed.
        addSubscription(clClassificationFragmentModel.getLocalVocationData(vocation1,DynamicKeyCons.VOCATIONAL,userId)
                .subscribe(new Consumer<VocationalEntity>() {
                    @Override
                    public void accept(VocationalEntity data) throws Exception {
                        if (data.isSuccess()) {
                            mView.showVocationData(data);
                        } else {
                            mView.showDataError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror","获取课程列表---分类数据异常:"+throwable.getMessage());
                        // When isNetworkConnected is false the user sees a no-network message. Otherwise
                        // the content view is restored and no error is shown.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }

                    }
                }));
    }

    @Override
    public void getClassAllList(String className, int currentPage) {
        // No connectivity check runs first, so being offline is only detected in the error
        // consumer after the request fails.
        ParameterUtils.resetParams();
        if (!TextUtils.isEmpty(userId)) ParameterUtils.putParams("userId", userId);
        // An empty or null className is left out of the signed map, yet className is still passed
        // to the model as given.
        if (!TextUtils.isEmpty(className)) ParameterUtils.putParams("class.className", className);
        // currentPage is an int here, so it is turned into text for the signed map and passed
        // unchanged to the model.
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(classAllListModel.getClassAllList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, className, currentPage)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity classAllEntity) throws Exception {
                        // Unlike the course list, a non-empty result also calls applyResult. Empty
                        // results follow the same page rule: page 2 only calls applyResult, and
                        // page 1 shows the empty class message and then calls applyResult.
                        if (classAllEntity.isSuccess() && classAllEntity.getEntity() != null && classAllEntity.getEntity().size() != 0) {
                            mView.showClassListData(classAllEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null || classAllEntity.getEntity().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                        } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null || classAllEntity.getEntity().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("没有找到对应的班级");
                            mView.applyResult();
                        } else {
                            mView.showDataError(classAllEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both branches end with applyResult. When isNetworkConnected is false it
                        // shows the net error view; otherwise it logs the error and shows the
                        // retry view.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showNetErrorView();
                            mView.applyResult();
                        } else {
                            Log.e("zqerror", "获取查找班级列表异常:" + throwable.getMessage());
                            mView.showRetryView();
                            mView.applyResult();
                        }
                    }
                }));
    }

    @Override
    public void addClass(String classId) {
        // Returns before touching ParameterUtils, so nothing is built or sent when isNetworkConnected is
        // false.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }

        ParameterUtils.resetParams();
        // Both keys are put unconditionally, unlike the optional filters in the other methods.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(classAllListModel.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(new Consumer<TopicCommentEntity>() {
                    @Override
                    public void accept(TopicCommentEntity topicCommentEntity) throws Exception {
                        // Success passes the whole response entity to onAddClassSuccess; a failed
                        // flag shows the server message.
                        if (topicCommentEntity.isSuccess()) mView.onAddClassSuccess(topicCommentEntity);
                        else mView.showDataError(topicCommentEntity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error restores the content view and only logs, so the user sees
                        // no message.
                        mView.showContentView();
                        Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
                    }
                }));
    }
}
