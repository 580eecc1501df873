/*
 * Loads a course's download directory and gets the code needed to download one item. The directory
 * reply is stored in a single CourseDetailEntity that the presenter keeps, and that same object is
 * passed to the view each time. Getting the code takes two chained requests: a play-rule check,
 * then the code request, which runs only if the check succeeds. Each request is signed with its
 * own freshly reset ParameterUtils map. The user id is fixed when the presenter is built.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.DownloadSelectContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.model.CourseDetailModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> implements DownloadSelectContract.Presenter {

    private final Context context;
    private String userId;
    private CourseDetailModel courseDetailModel;
    /**
     * Created once and reused. Each successful directory load replaces its directory part and
     * hands the same instance to the view.
     */
    private CourseDetailEntity courseDetailEntity;

    public DownloadSelectPresenter(Context context) {
        this.context = context;
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        courseDetailModel = new CourseDetailModel();
        courseDetailEntity = new CourseDetailEntity();
    }

    /**
     * 获取课程目录列表
     *
     * @param courseId
     * @param orderNo 订单号
     */
    @Override
    public void getDownloadCourseList(final String courseId, final String orderNo) {
        // Offline, the net error view is shown and nothing is signed or sent.
        if(!NetWorkUtils.isNetworkConnected(context)){
            mView.showNetErrorView();
        }else{
            mView.showLoadingView();
            ParameterUtils.resetParams();
            ParameterUtils.putParams("courseId", courseId);
            ParameterUtils.putParams("userId", userId);
            // orderNo is signed only when it is non-null, but it is always passed to the model,
            // including when it is null.
            if (orderNo != null) {
                ParameterUtils.putParams("orderNo", orderNo);
            }
            TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
            addSubscription(courseDetailModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap),
                    paramMap.get(Constant.TIME_STAMP), courseId, orderNo, userId).subscribe(new Consumer<CourseDetailEntity.DirectoryEntity>() {
                @Override
                public void accept(CourseDetailEntity.DirectoryEntity response) throws Exception {
                    if (response.isSuccess()) {
                        // A successful reply with no entity shows the empty view without calling
                        // showContentView, unlike the other branches.
                        if (response.getEntity() != null) {
                            courseDetailEntity.setDirectoryEntity(response);
                            mView.showDataSuccess(courseDetailEntity);
                            mView.showContentView();
                        } else {
                            mView.showCommentEmptyView();
                        }
                    } else {
                        mView.showDataError(response.getMessage());
                        mView.showContentView();
                    }
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {


                    Log.e("zqerror", "获取下载目录异常:"+throwable.getMessage());
                    // The throwable's text is shown to the user as well as logged, and then the
                    // retry view is displayed.
                    mView.showDataError("获取下载目录异常:" + throwable.getMessage());
                    mView.showRetryView();
                }
            }));
        }
    }

    @Override
    public void getResDownloadCode(String courseId, String resourcedId, String orderNo, String packCourseId) {
        // This method shows no loading view. Offline, it returns before any parameters are built.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mView.showNetErrorView();
            return;
        }
        // 获取视频播放code ---先检测播放规则，再获取权限码
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", resourcedId);
        ParameterUtils.putParams("userId", userId);
        // For the rule check, orderNo is always in the signature: null or empty becomes an empty
        // value, and null is also sent as an empty string. For example, orderNo null is signed as
        // an empty orderNo and sent as "".
        if(!TextUtils.isEmpty(orderNo)){
            ParameterUtils.putParams("orderNo", orderNo);

        }else {
            ParameterUtils.putParams("orderNo", "");
        }
        TreeMap<String, String> ruleParamMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.checkPlayRule(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(ruleParamMap)
                , ruleParamMap.get(Constant.TIME_STAMP), courseId, resourcedId, orderNo == null ? "" : orderNo, userId)
                .flatMap(checkRuleEntity -> {
                    // A rejected rule check is raised as an exception. This skips the code request
                    // and goes to the error consumer below, where the message is only logged.
                    if (!checkRuleEntity.isSuccess()) {
                        throw new NullPointerException(checkRuleEntity.getMessage());
                    }
                    // 获取视频播放权限码
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("courseId", courseId);
                    if(resourcedId != null){
                        ParameterUtils.putParams("catalogId", resourcedId);

                    }
                    ParameterUtils.putParams("userId", userId);
                    if(packCourseId != null){
                        ParameterUtils.putParams("packCourseId", packCourseId);
                    }
                    if(orderNo != null){
                        ParameterUtils.putParams("orderNo", orderNo);
                    }
                    // This matches the literal "1" passed to getVideoPlayCode below, so the signed
                    // value and the sent value agree.
                    ParameterUtils.putParams("from", "1");
                    TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
                    return courseDetailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap),
                            paramMap.get(Constant.TIME_STAMP), courseId, resourcedId, userId, orderNo, "1", packCourseId);
                })
                .subscribe(videoCodeEntity -> {
                    // A code reply without isSuccess shows the server's own message rather than
                    // the fixed no-permission text.
                    if (videoCodeEntity.isSuccess()) {
                        mView.onCodeSuccess(videoCodeEntity);
                    } else {
                        mView.showDataError(videoCodeEntity.getMessage());
                    }
                }, throwable -> {

                    Log.e("zqerror", "获取下载数据code异常:"+throwable.getMessage());
                    // Any throwable lands here and shows this same no-permission message. That
                    // includes a rejected rule check, a failed rule request and a failed code
                    // request.
                    mView.showDataError("没有该章节下载权限，请进行购买或进行学习");
                    mView.showContentView();
                }));
    }
}
