/*
 * Loads a course's directory and fetches video play info for the view. Each request first checks
 * connectivity, then builds signed parameters through static ParameterUtils calls, then subscribes
 * to a model observable through addSubscription. Directory results pass through workingData, which
 * writes chapter and section indices and parent names into the returned beans before the view
 * receives them. A play-code request takes one of two paths. With a catalog id, a rule check runs
 * first and the play-code request is chained only if that check succeeds. Without one, the
 * play-code request is sent directly. Because parameters are built through static calls, every
 * request resets them and reads its signature and timestamp before the next request rebuilds them.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CourseDirPlayContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.model.CourseDirPlayModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View>
        implements CourseDirPlayContract.Presenter {
    private final CourseDirPlayModel courseDirPlayModel;
    private final String userId;
    private final Context mContext;

    public CourseDirPlayPresenter(Context mContext) {
        this.mContext = mContext;
        courseDirPlayModel = new CourseDirPlayModel();
        // The user id is read from preferences once, at construction, and kept as a string (an int
        // 0 becomes "0"). Because the field is final, a later change to the stored id is not seen
        // by this presenter.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 获取课程目录数据
     *
     * @param courseId
     * @param orderNo
     */
    @Override
    public void getCourseDirectory(String courseId, String orderNo) {
        // When isNetworkConnected returns false, no request is made and the view gets only the network
        // error state.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Resetting first keeps parameters left from an earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        // orderNo is only signed when non-null, but the model call below still receives orderNo as
        // given, including null.
        if (orderNo != null)
            ParameterUtils.putParams("orderNo", orderNo);
        // The map is read after every put, so the signature covers exactly these keys. The
        // timestamp sent with the request comes from the same map, so the signed and sent values
        // agree.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, orderNo, userId)
                .subscribe(new Consumer<CourseDetailEntity.DirectoryEntity>() {
                    @Override
                    public void accept(CourseDetailEntity.DirectoryEntity entity) throws Exception {
                        // There are three outcomes. Success with an entity fills in the indices
                        // and shows the data. Success with a null entity shows the empty view.
                        // Failure shows the server message over the content view.
                        if (entity.isSuccess()) {
                            if (entity.getEntity() != null) {
                                //课程目录返回成功走这里
                                workingData(entity);
                                // workingData runs before this call, so the view receives beans
                                // whose indices and parent names are already set.
                                mView.showCourseDirData(entity);
                                mView.showContentView();
                            } else {
                                mView.showCommentEmptyView();
                            }
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程目录异常:" + throwable.getMessage());
                        // Any error in the stream, not only a network failure, leads to the retry
                        // view rather than a message.
                        mView.showRetryView();
                    }
                }));
    }

    /**
     * 处理数据  填充 对应下标
     *
     * @param entity
     */
    private void workingData(CourseDetailEntity.DirectoryEntity entity) {
        // The beans are changed in place. Each chapter gets its position in its course's catalog
        // list, and each section gets its position within its chapter plus the chapter's index and
        // name. A null course, catalog list or section list is skipped. For example, a second
        // chapter with three sections gets index 1, and its sections get 0, 1 and 2, each with
        // parentCatalogIndex 1. Numbering restarts at 0 for each entity item.
        if (entity.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean entityItem : entity.getEntity()) {
                if (entityItem.getCourse() != null) {
                    if (entityItem.getCourse().getCatalogList() != null) {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityItem.getCourse().getCatalogList();
                        for (int i = 0; i < catalogList.size(); i++) {
                            catalogList.get(i).setCatalogIndex(i);
                            if (catalogList.get(i).getSubCatalogList() != null) {
                                for (int j = 0; j < catalogList.get(i).getSubCatalogList().size(); j++) {
                                    catalogList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                    catalogList.get(i).getSubCatalogList().get(j).setParentName(catalogList.get(i).getCatalogName());
                                    Log.i("zqin", "设置父类章节索引--setParentCatalogIndex" + i + "子节点索引---setCatalogIndex" + j);
                                    catalogList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 播放课程视频
     *
     * @param courseId
     * @param catalogId
     */
    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String orderNo, String packCourseId) {
        // When offline, neither the rule check nor the play-code request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // A non-null catalogId means the play rule is checked first, and the play-code request is
        // only chained if the check succeeds.
        if (catalogId != null) {
            ParameterUtils.resetParams();
            ParameterUtils.putParams("courseId", courseId);
            ParameterUtils.putParams("catalogId", catalogId);
            ParameterUtils.putParams("userId", userId);
            // TextUtils.isEmpty covers both null and "", so the check always signs orderNo as a
            // string. The call below passes "" for null, which keeps the sent value equal to the
            // signed one.
            if (!TextUtils.isEmpty(orderNo)) {
                ParameterUtils.putParams("orderNo", orderNo);
            } else {
                ParameterUtils.putParams("orderNo", "");
            }
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(courseDirPlayModel.checkPlayRule(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                    paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, orderNo == null ? "" : orderNo, userId)
                    .flatMap(entity -> {
                                if (entity.isSuccess()) {
                                    // The parameters are rebuilt because this lambda runs after
                                    // the check's response. The check's map has already been used,
                                    // and this second request needs its own key set and signature.
                                    ParameterUtils.resetParams();
                                    ParameterUtils.putParams("courseId", courseId);
                                    ParameterUtils.putParams("catalogId", catalogId);
                                    ParameterUtils.putParams("userId", userId);
                                    if (packCourseId != null)
                                        ParameterUtils.putParams("packCourseId", packCourseId);
                                    // Unlike the check, which signs "" for a missing orderNo, this
                                    // request leaves orderNo out of the signature when it is null
                                    // and passes null to the model.
                                    if (orderNo != null)
                                        ParameterUtils.putParams("orderNo", orderNo);
                                    // "from" is signed as "1", and the same literal is passed to
                                    // the model, so both stay in step if one is changed.
                                    ParameterUtils.putParams("from", "1");
                                    TreeMap<String, String> paramsMap1 = ParameterUtils.getParamsMap();
                                    return courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                                            ParameterUtils.getSign(paramsMap1), paramsMap1.get(Constant.TIME_STAMP), courseId
                                            , catalogId, userId, orderNo, "1", packCourseId);
                                } else {
                                    // The exception carries the check's server message, and the
                                    // error consumer shows it through throwable.getMessage().
                                    throw new NullPointerException(entity.getMessage());
                                }
                            }
                    )
                    .subscribe(new Consumer<PlayInfoEntity>() {
                        @Override
                        public void accept(PlayInfoEntity entity) throws Exception {
                            // A play-code response that arrives but reports failure shows the
                            // server message without changing the view state.
                            if (entity.isSuccess()) {
                                mView.onPlayCodeSuccess(entity);
                            } else {
                                mView.showDataError(entity.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("zqerror", "获取课程播放码异常:" + throwable.getMessage());
                            // On this path the raw message is shown so that a failed check's
                            // server text reaches the user unprefixed.
                            mView.showDataError(throwable.getMessage());
                            mView.showContentView();
                        }
                    }));

        } else {
            // This path skips the rule check and signs the play-code request directly, without a
            // catalogId.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("courseId", courseId);
            if (catalogId != null)
                ParameterUtils.putParams("catalogId", catalogId);
            ParameterUtils.putParams("userId", userId);
            if (packCourseId != null)
                ParameterUtils.putParams("packCourseId", packCourseId);
            if (orderNo != null)
                ParameterUtils.putParams("orderNo", orderNo);
            ParameterUtils.putParams("from", "1");
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                    paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, orderNo, "1", packCourseId)
                    .subscribe(new Consumer<PlayInfoEntity>() {
                        @Override
                        public void accept(PlayInfoEntity entity) throws Exception {
                            if (entity.isSuccess()) {
                                mView.onPlayCodeSuccess(entity);
                            } else {
                                mView.showDataError(entity.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("zqerror", "获取课程播放码异常:" + throwable.getMessage());
                            // Here the message is prefixed, because this path's errors come only
                            // from the play-code request or the stream itself.
                            mView.showDataError("获取课程播放码异常:" + throwable.getMessage());
                            mView.showContentView();
                        }
                    }));
        }
    }
}
