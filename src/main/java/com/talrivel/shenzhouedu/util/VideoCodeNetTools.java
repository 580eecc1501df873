/*
 * Checks whether the user may play a course lesson, then fetches its play data, reporting to one
 * registered listener. getInstance returns the shared object and refreshes the user id, and a
 * listener must be set before getVideoPlayCode runs. The rule check goes first, and only on
 * success does flatMap send the play-info request. Each request gets its own signed parameter set
 * built through ParameterUtils.
 */
package com.talrivel.shenzhouedu.util;

import android.text.TextUtils;

import com.talrivel.shenzhouedu.app.DemoApplication;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.model.CourseDetailModel;

import java.util.TreeMap;

/**
 * 视频播放校验的帮助类
 */
public class VideoCodeNetTools {

    private static String userId;
    private static CourseDetailModel courseDetailModel;
    private static VideoCodeNetTools instance;
    private String TAG = "zqservice";
    private NetCheckPlayDataListener listener;


    public static VideoCodeNetTools getInstance() {
        synchronized (VideoCodeNetTools.class) {
            if (instance == null) {
                instance = new VideoCodeNetTools();
                courseDetailModel = new CourseDetailModel();
            }
            // The user id is read again on every access, so changes to the stored id are seen.
            userId = String.valueOf(PreferencesUtils.getInt(DemoApplication.mContext, Constant.USERIDKEY));
        }
        return instance;
    }


    /**
     * 校验播放信息
     *
     * @param courseId     课程ID
     * @param catalogId    课时ID
     * @param orderNo      订单号   //非必须
     * @param packCourseId 套餐课程id //非必须
     */
    public void getVideoPlayCode(String courseId, String catalogId, String orderNo, String packCourseId) {

        // Without a network connection the listener gets the failure message at once and no
        // request is made.
        if (!NetWorkUtils.isNetworkConnected(DemoApplication.mContext)) {
            listener.checkPlayFailed("请检查网络!");
            return;
        }
        //网络播放
        ParameterUtils.resetParams();
        // Params are reset first because ParameterUtils holds them statically. The sign is
        // computed over this sorted TreeMap, and the timestamp sent is read from that same map
        // under Constant.TIME_STAMP.
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        // The rule check always sends orderNo, as an empty string when it is null or empty.
        if (!TextUtils.isEmpty(orderNo)) {
            ParameterUtils.putParams("orderNo", orderNo);
        } else {
            ParameterUtils.putParams("orderNo", "");
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        courseDetailModel.checkPlayRule(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, orderNo == null ? "" : orderNo, userId)
                .flatMap(entity -> {
                    // A failed check becomes an exception carrying the server message, which skips
                    // the second request and reaches the error handler below.
                    if (entity.isSuccess()) {
                        //网络获取视频播放信息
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
                        ParameterUtils.putParams("from", "1");
                        TreeMap<String, String> playParamsMap = ParameterUtils.getParamsMap();
                        return courseDetailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                                ParameterUtils.getSign(playParamsMap), playParamsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, orderNo, "1", packCourseId);
                    } else {
                        throw new NullPointerException(entity.getMessage());
                    }
                })
                .subscribe(entity -> {
                            // Both a server-side failure and any thrown error end in
                            // checkPlayFailed with a message.
                            if (entity.isSuccess()) {
                                listener.checkPlaySuccess(entity);
                            } else {
                                listener.checkPlayFailed(entity.getMessage());
                            }
                        },
                        throwable -> listener.checkPlayFailed(throwable.getMessage()));
    }

    public void setNetCheckPlayDataListener(NetCheckPlayDataListener listener) {
        this.listener = listener;
    }

    public interface NetCheckPlayDataListener {
        void checkPlaySuccess(PlayInfoEntity playInfoEntity);

        void checkPlayFailed(String message);
    }
}
