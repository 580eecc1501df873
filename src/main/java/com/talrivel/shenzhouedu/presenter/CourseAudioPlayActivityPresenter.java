/*
 * Requests the play address for an audio item. It fills the static ParameterUtils parameters,
 * signs the resulting map and subscribes to CourseAudioPlayActivityModel.getPlayUrl through
 * addSubscription, with no connectivity check first.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CourseAudioPlayActivityContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.CourseAudioPlayActivityModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CourseAudioPlayActivityPresenter extends BasePresenter<CourseAudioPlayActivityContract.View> implements CourseAudioPlayActivityContract.Presenter {
    Context mContext;
    CourseAudioPlayActivityModel courseAudioPlayActivityModel;

    public CourseAudioPlayActivityPresenter(Context mContext) {
        this.mContext = mContext;
        this.courseAudioPlayActivityModel = new CourseAudioPlayActivityModel();
    }

    @Override
    public void getPlayUrl(String videoId) {
        // The parameters are reset before this request's values are added, and the map is read
        // only after the last put, so the signature covers only what is put here plus whatever
        // ParameterUtils adds itself.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", videoId);
        ParameterUtils.putParams("status", Constant.SENDREGISTERCODE);
        TreeMap<String, String> pams = ParameterUtils.getParamsMap();
        // The signature covers the whole map, but only videoId is passed to the model as a
        // separate value, alongside the signature and timestamp.
        addSubscription(courseAudioPlayActivityModel.getPlayUrl(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(pams), pams.get(Constant.TIME_STAMP), videoId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }
}
