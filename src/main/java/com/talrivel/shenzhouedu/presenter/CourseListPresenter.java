/*
 * Builds signed requests for four course-list screens and turns each reply into a view state:
 * paged course search, category data, paged class search, and joining a class. Every request
 * follows the same order: clear the static ParameterUtils map, add any arguments, then read the
 * map back to compute a signature and take its timestamp. These are passed to a model together
 * with the raw arguments, and the result is subscribed through addSubscription. Category and class
 * data go through model methods that receive the prepared network Observable plus cache keys and
 * the user id, rather than subscribing to the network directly.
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

public class CourseListPresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {

    /**
     * Used for the network checks in every method and read once in the constructor to load the
     * stored user id.
     */
    private final Context mContext;

    private final CourseListModel courseListModel;

    private final CLClassificationFragmentModel clClassificationFragmentModel;

    private final ClassAllListModel classAllListModel;

    /**
     * Read once in the constructor from the stored int user id and kept as decimal text, so an id
     * stored later is not seen by this presenter.
     */
    private final String userId;

    public CourseListPresenter(Context context) {
        this.mContext = context;
        this.courseListModel = new CourseListModel();
        this.clClassificationFragmentModel = new CLClassificationFragmentModel();
        this.classAllListModel = new ClassAllListModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Requests one page of courses. Each non-null filter is added to the signed map, but every
     * argument, null or not, is also passed to the model. Only null is skipped, so an empty
     * searchName is still signed as courseName with an empty value, whereas getClassAllList drops
     * empty values.
     */
    @Override
    public void getCourseListData(String currentPage, String orderByVal,
                                  String newCourse, String searchName
            , String subjectId, String year, String courseTypeKey) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("page.currentPage", currentPage);
        // This is parsed before any request, so a non-numeric currentPage throws
        // NumberFormatException here and nothing is sent. The number is used only later, to tell a
        // first page from a later one.
        int page = Integer.parseInt(currentPage);
        if (orderByVal != null) {
            ParameterUtils.putParams("priceOrderBy", orderByVal);
        }
        if (newCourse != null) {
            ParameterUtils.putParams("updateTimeOrderBy", newCourse);

        }
        if (searchName != null) {
            ParameterUtils.putParams("courseName", searchName);
        }
        if (subjectId != null) {
            ParameterUtils.putParams("subjectId", subjectId);
        }
        if (year != null) {
            ParameterUtils.putParams("year", year);
        }
        if (courseTypeKey != null) {
            ParameterUtils.putParams("courseTypeKey", courseTypeKey);
        }
        // The signature and the timestamp that are sent are both read from this one map, so they
        // describe exactly the parameters added above.
        TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
        addSubscription(courseListModel.getCourseListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramMap), paramMap.get(Constant.TIME_STAMP), currentPage, orderByVal, newCourse, searchName,
                subjectId, year, courseTypeKey).subscribe(new Consumer<CourseListEntity>() {
                                                              @Override
                                                              public void accept(CourseListEntity courseListEntity) throws Exception {
                                                                  // There are four outcomes. A non-empty list shows
                                                                  // content. A successful but empty reply for a page
                                                                  // after the first, for example page 3, only calls
                                                                  // applyResult. An empty page 1 shows the empty
                                                                  // message and then calls applyResult. Any reply
                                                                  // without isSuccess shows its own message. Unlike
                                                                  // getClassAllList, the non-empty case does not call
                                                                  // applyResult.
                                                                  if (courseListEntity.isSuccess()
                                                                          && courseListEntity.getEntity() != null
                                                                          && courseListEntity.getEntity().size() != 0) {
                                                                      mView.showContentView();
                                                                      mView.showDataSuccess(courseListEntity);
                                                                  } else if (courseListEntity.isSuccess() &&
                                                                          (courseListEntity.getEntity() == null || courseListEntity.getEntity().size() == 0) && page != 1) {
                                                                      mView.applyResult();
                                                                  } else if (courseListEntity.isSuccess() && (courseListEntity.getEntity() == null
                                                                          || courseListEntity.getEntity().size() == 0) && page == 1) {
                                                                      mView.showEmptyView("没有相应的课程,请稍后再来");
                                                                      mView.applyResult();
                                                                  } else {
                                                                      mView.showDataError(courseListEntity.getMessage());
                                                                  }
                                                              }
                                                          },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        Log.e("zqerror", "获取课程列表---课程数据异常:"+throwable.getMessage());
                        // When isNetworkConnected reports false, the net error view is shown; otherwise
                        // the retry view is shown.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }

                    }
                }));
    }
    /**
     * 获取课程列表分类数据-先查本地数据库，再查网络后更新
     */
    @Override
    public void getVocationData() {
        // No caller arguments go into this map, so the signature covers only what resetParams and
        // noParams leave in it.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        // The network Observable is built here but not subscribed. It is only handed to
        // getLocalVocationData along with the DynamicKeyCons.VOCATIONAL key and the user id, and
        // that model method decides whether it runs.
        TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
        // 网络数据获取
        Observable<VocationalEntity> onlineVocationData = clClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramMap), paramMap.get(Constant.TIME_STAMP));
        // 获取本地数据库分类数据，否则获取网络数据并更新本地数据库
        addSubscription(clClassificationFragmentModel.getLocalVocationData(onlineVocationData, DynamicKeyCons.VOCATIONAL, userId)
                .subscribe(new Consumer<VocationalEntity>() {
                               @Override
                               public void accept(VocationalEntity vocationalEntity) throws Exception {
                                   // The view gets the categories only when the reply reports
                                   // isSuccess; otherwise the reply's own message is shown
                                   // instead.
                                   if (vocationalEntity.isSuccess()) {
                                       mView.showVocationData(vocationalEntity);
                                   } else {
                                       mView.showDataError(vocationalEntity.getMessage());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                Log.e("zqerror", "获取课程列表---分类数据异常:"+throwable.getMessage());
                                // Offline failures show a fixed message. Failures while connected
                                // only restore the content view and offer no retry view, unlike
                                // the course list.
                                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                                    mView.showDataError("没有网络连接,请检查网络!");
                                } else {
                                    mView.showContentView();
                                }
                            }
                        }));
    }

    /**
     * Requests one page of classes for the user, optionally filtered by class name. A userId or
     * searchKey that is null or empty is left out of the signature through TextUtils.isEmpty, but
     * both are still passed to the model. The page number is always signed, as text.
     */
    @Override
    public void getClassAllList(String searchKey, int currentPage) {

        ParameterUtils.resetParams();
        if (!TextUtils.isEmpty(userId)) {
            ParameterUtils.putParams("userId", userId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            ParameterUtils.putParams("class.className", searchKey);
        }
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        // The model's cache lookup is given the page number as text and the user id, along with
        // the network Observable to use when needed.
        TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
        // 网络数据获取
        Observable<ClassAllEntity> onlineClassAllData = classAllListModel.getClassAllList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramMap), paramMap.get(Constant.TIME_STAMP), userId, searchKey, currentPage);
        // 获取本地数据库数据，否则获取网络数据并更新本地数据库
        addSubscription(classAllListModel.getLocalClassAllList(onlineClassAllData, String.valueOf(currentPage), userId)
                .subscribe(new Consumer<ClassAllEntity>() {
                               @Override
                               public void accept(ClassAllEntity classAllEntity) throws Exception {
                                   // These are the same four outcomes as the course list, except
                                   // that a non-empty page also calls applyResult after showing
                                   // content. For example, currentPage 2 with an empty list only
                                   // calls applyResult, while currentPage 1 first shows the
                                   // not-found message.
                                   if (classAllEntity.isSuccess() && classAllEntity.getEntity() != null
                                           && classAllEntity.getEntity().size() != 0) {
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
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // When offline, the handler returns before logging, so only
                                // failures that happen with a connection are logged. Both paths
                                // end with applyResult.
                                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                                    mView.showNetErrorView();
                                    mView.applyResult();
                                    return;
                                }
                                Log.e("zqerror", "获取查找班级列表异常:" + throwable.getMessage());
                                mView.showRetryView();
                                mView.applyResult();
                            }
                        }));
    }

    /**
     * Joins the user to a class. The network check comes first, so when offline a fixed message is
     * shown and nothing is signed or sent.
     */
    @Override
    public void addClass(String classId) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("classId", classId);
            TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
            addSubscription(classAllListModel.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap)
                    , paramMap.get(Constant.TIME_STAMP), userId, classId).subscribe(new Consumer<TopicCommentEntity>() {
                @Override
                public void accept(TopicCommentEntity topicCommentEntity) throws Exception {
                    // A reply without isSuccess shows the server's message, and onAddClassSuccess
                    // is not called.
                    if (topicCommentEntity.isSuccess()) {
                        mView.onAddClassSuccess(topicCommentEntity);
                    } else {
                        mView.showDataError(topicCommentEntity.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed call only restores the content view and logs the error. The user
                    // sees no error message here, unlike when the server rejects the request.
                    mView.showContentView();
                    Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
                }
            }));
        } else {
            mView.showDataError("当前无网络");
        }
    }
}
