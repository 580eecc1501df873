package com.talrivel.shenzhouedu.util;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.app.DemoApplication;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.PublicEntity;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the study record of one catalog (lesson) to the server: how long it was studied and
 * whether it was finished ({@link Constant#FINISH_YES} / {@link Constant#FINISH_NO}). The server
 * derives the courses' study progress from these records. Guests are not recorded.
 */
public class RecordStudyTools {

    private static RecordStudyTools instance;

    private RecordStudyTools() {
    }

    public static RecordStudyTools getInstance() {
        synchronized (RecordStudyTools.class) {
            if (instance == null) {
                instance = new RecordStudyTools();
            }
        }
        return instance;
    }

    /**
     * @param courseId  the course
     * @param catalogId the catalog studied
     * @param studyTime seconds studied, may be null (an article)
     * @param orderNo   the order of a bought course, may be null
     * @param finish    {@link Constant#FINISH_YES} or {@link Constant#FINISH_NO}
     * @param listener  told the result, may be null
     */
    public void saveStudyRecord(String courseId, String catalogId, String studyTime, String orderNo, String finish,
                                final OnSaveStudyRecordListener listener) {
        int userId = PreferencesUtils.getInt(DemoApplication.mContext, Constant.USERIDKEY);
        if (userId == Constant.USERDEFAULTID) {
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        if (studyTime != null) {
            ParameterUtils.putParams("studyTime", studyTime);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            ParameterUtils.putParams("orderNo", orderNo);
        }
        ParameterUtils.putParams("finish", finish);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().saveStudyRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, String.valueOf(userId), studyTime,
                TextUtils.isEmpty(orderNo) ? null : orderNo, finish)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(publicEntity -> {
                    if (listener != null) {
                        listener.onSaveStudyRecord(publicEntity);
                    }
                }, throwable -> Log.e("zqerror", "保存学习记录异常:" + throwable.getMessage()));
    }

    public interface OnSaveStudyRecordListener {
        void onSaveStudyRecord(PublicEntity publicEntity);
    }
}
