/*
 * Drives the course detail screen: loads a course's details, its chapter directory, its paged
 * comments, a video play code and a play-rule check, and forwards each result to the view. Every
 * method checks connectivity first, then rebuilds the static ParameterUtils map, signs it and
 * subscribes to the matching CourseDetailModel call through addSubscription. workingData
 * post-processes the directory response so that chapters and sections carry their positions before
 * the view receives them. Optional ids are left out of the signed map when null, but the model
 * calls still receive them as arguments.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CourseDetailContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.model.CourseDetailModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {
    private final Context mContext;
    private final CourseDetailModel courseDetailModel;
    /**
     * Read once from preferences in the constructor with no default given, so every request from
     * this presenter uses the id stored at construction time; checkPlayRule takes its own userId
     * instead.
     */
    private final String userId;

    public CourseDetailPresenter(Context context) {
        mContext = context;
        courseDetailModel = new CourseDetailModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getCourseDetail(String orderNo, String courseId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The loading view is shown only after the connectivity check, so an offline call goes
        // straight to the network error view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        // orderNo is signed only when non-null, yet it is always passed to the model, possibly as
        // null.
        if (orderNo != null) {
            ParameterUtils.putParams("orderNo", orderNo);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseDetail(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), orderNo, userId, courseId)
                .subscribe(new Consumer<CourseDetailEntity.DetailEntity>() {
                    @Override
                    public void accept(CourseDetailEntity.DetailEntity detailEntity) throws Exception {
                        // A response with isSuccess false reports its message without switching
                        // views. Content is shown only after the data has been handed to the view,
                        // and a stream error shows the retry view.
                        if (detailEntity.isSuccess()) {
                            mView.showCourseDetailData(detailEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(detailEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程详情信息:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));

    }

    @Override
    public void getCourseDirectory(String courseId, String orderNo) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        if (orderNo != null) {
            ParameterUtils.putParams("orderNo", orderNo);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseDirectory(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, orderNo, userId)
                .subscribe(new Consumer<CourseDetailEntity.DirectoryEntity>() {
                    @Override
                    public void accept(CourseDetailEntity.DirectoryEntity directoryEntity) throws Exception {
                        if (directoryEntity.isSuccess()) {
                            // A null list goes to showCommentEmptyView, the same empty view the
                            // comment list uses. An empty but non-null list still goes through
                            // workingData and is shown as content.
                            if (directoryEntity.getEntity() != null) {
                                // Must run before showCourseDirData, because it writes the indices
                                // into the same objects the view receives. For example, chapters A
                                // and B, where B holds sections x and y, give A index 0, B index
                                // 1, x index 0 with parent 1, and y index 1 with parent 1.
                                workingData(directoryEntity);
                                mView.showCourseDirData(directoryEntity);
                                mView.showContentView();
                            } else {
                                mView.showCommentEmptyView();
                            }
                        } else {
                            // A failed response and a stream error both end on the content view,
                            // unlike getCourseDetail, which shows the retry view on a stream
                            // error.
                            mView.showDataError(directoryEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
                        mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    // Stores each chapter's index and each section's own and parent chapter index.
    private void workingData(CourseDetailEntity.DirectoryEntity directoryEntity) {
        List<CourseDetailEntity.DirectoryEntity.EntityBean> bean = directoryEntity.getEntity();
        // Entries with no course object or no catalog list, and chapters with no sub-catalog list,
        // are skipped, so indices are set only where a list exists. Numbering restarts at 0 for
        // each entry's chapters and for each chapter's sections.
        if (bean != null) {

            for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : bean) {
                if (entityBean.getCourse() != null) {
                    if (entityBean.getCourse().getCatalogList() != null) {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> chapList = entityBean.getCourse().getCatalogList();
                        for (int i = 0; i < chapList.size(); i++) {
                            chapList.get(i).setCatalogIndex(i);
                            if (chapList.get(i).getSubCatalogList() != null) {
                                for (int j = 0; j < chapList.get(i).getSubCatalogList().size(); j++) {
                                    chapList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                    chapList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getCourseComment(String courseId, String catalogId, String page) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Parsed up front to pick the branch below; a null or non-numeric page throws
        // NumberFormatException before anything is sent.
        int currentPage = Integer.parseInt(page);

        // Unlike the other requests in this presenter, the comment request carries no userId.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        if (catalogId != null) {
            ParameterUtils.putParams("catalogId", catalogId);
        }
        ParameterUtils.putParams("page.currentPage", page);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseComment(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId, page)
                .subscribe(new Consumer<CourseDetailEntity.FeedBackEntity>() {
                    @Override
                    public void accept(CourseDetailEntity.FeedBackEntity feedBackEntity) throws Exception {
                        // On success getEntity() is dereferenced without a check. If it is null,
                        // the exception goes to the error consumer and the retry view is shown. A
                        // null or empty list after page 1 ends paging.
                        if (feedBackEntity.isSuccess() && feedBackEntity.getEntity().getCommentMapList() != null && feedBackEntity.getEntity().getCommentMapList().size() != 0) {
                            mView.showContentView();
                            mView.showCourseFeedBackData(feedBackEntity);
                        } else if (feedBackEntity.isSuccess() && (feedBackEntity.getEntity().getCommentMapList() == null || feedBackEntity.getEntity().getCommentMapList().size() == 0) && currentPage != 1) {
                            // On a later page, an empty result both ends paging and switches to
                            // the content view, which the coupon lists do not do.
                            mView.applyResult();
                            mView.showContentView();
                        } else if (feedBackEntity.isSuccess() && (feedBackEntity.getEntity().getCommentMapList() == null || feedBackEntity.getEntity().getCommentMapList().size() == 0) && currentPage == 1) {
                            mView.showCommentEmptyView();
                        } else {
                            mView.showDataError(feedBackEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程反馈列表异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));

    }

    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String orderNo, String packCourseId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        if (catalogId != null) {
            ParameterUtils.putParams("catalogId", catalogId);
        }
        ParameterUtils.putParams("userId", userId);
        if (packCourseId != null) {
            ParameterUtils.putParams("packCourseId", packCourseId);
        }
        if (orderNo != null) {
            ParameterUtils.putParams("orderNo", orderNo);
        }
        // The literal "1" is signed here as "from" and also passed separately to the model call
        // below, so the two must change together.
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId, userId, orderNo, "1", packCourseId)
                .subscribe(new Consumer<PlayInfoEntity>() {
                    @Override
                    public void accept(PlayInfoEntity playInfoEntity) throws Exception {
                        // A success hands over the play info without calling showContentView. A
                        // failed response shows only its message, and a stream error shows its
                        // message and then the content view.
                        if (playInfoEntity.isSuccess()) {
                            mView.onPlayCodeSuccess(playInfoEntity);
                        } else {
                            mView.showDataError(playInfoEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取播放码异常:" + throwable.getMessage());
                        mView.showDataError("获取播放码异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void checkPlayRule(String courseId, String catalogId, String orderNo, String userId, boolean isShowResult) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // catalogId is put even when null, unlike in the other methods here, and userId is this
        // method's parameter rather than the stored field.
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        // TextUtils.isEmpty covers both null and "", so the signed map always holds an orderNo
        // entry, "" when none is given. This matches the orderNo == null ? "" : orderNo argument
        // passed to the model below.
        if (!TextUtils.isEmpty(orderNo)) {
            ParameterUtils.putParams("orderNo", orderNo);
        } else {
            ParameterUtils.putParams("orderNo", "");
        }

        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.checkPlayRule(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId, orderNo == null ? "" : orderNo, userId)
                .subscribe(mPublicEntity -> mView.showCheckResult(mPublicEntity, isShowResult), throwable -> {
                    Log.e("zqerror", throwable.getMessage());
                    mView.showDataError(throwable.getMessage());
                    mView.showContentView();
                }));
    }
}
