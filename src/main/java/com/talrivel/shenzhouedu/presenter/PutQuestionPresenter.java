/*
 * Runs the ask-a-question screen's three requests: loading a teacher's question categories,
 * uploading images as multipart parts, and submitting the question. Each method checks
 * connectivity, fills and signs a parameter map through ParameterUtils, calls PutQuestionModel and
 * registers the subscription with addSubscription. Replies with isSuccess true go to a separate
 * view callback for each request. Every failure reply and every thrown error calls showDataError
 * and then showContentView. The category and image requests show the loading view before sending,
 * and putQuestion checks the description length before anything is sent.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PutQuestionContract;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PutQuestionEntity;
import com.talrivel.shenzhouedu.entity.QuestionClassificationEntity;
import com.talrivel.shenzhouedu.model.PutQuestionModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PutQuestionPresenter extends BasePresenter<PutQuestionContract.View> implements PutQuestionContract.Presenter {
    private final Context mContext;
    private final PutQuestionModel putQuestionModel;
    private final String userId;

    /**
     * PreferencesUtils is read only here, and userId is final, so the id stays fixed for the
     * presenter's lifetime.
     */
    public PutQuestionPresenter(Context context) {
        this.mContext = context;
        putQuestionModel = new PutQuestionModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 提问分类获取
     *
     * @param teacherId
     */
    @Override
    public void getQuestionClassification(String teacherId) {
        // With no network (isNetworkConnected false), the view shows its network error view rather than
        // a data error.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The loading view set here is followed by showContentView on every reply path: success,
        // failure or error.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Only teacherId is signed, and the reply is parsed as a QuestionClassificationEntity that
        // goes whole to showDataSuccess.
        addSubscription(putQuestionModel.getQuestionDetailData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), teacherId).subscribe(new Consumer<QuestionClassificationEntity>() {
            @Override
            public void accept(QuestionClassificationEntity questionClassificationEntity) throws Exception {
                if (questionClassificationEntity.isSuccess()) {
                    mView.showDataSuccess(questionClassificationEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(questionClassificationEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取提问分类异常" + throwable.getMessage());
                Log.e("zqerror", "获取提问分类异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * 上传图片
     *
     * @param list
     */
    @Override
    public void updateImg(ArrayList<File> list) {
        // Unlike the other two methods, a missing network here gives a data error plus
        // showContentView, not the network error view.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        // After a successful upload this method does not call showContentView. Only the failure
        // and error paths below call it.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The topic presenter's upload sends classImg here instead. The value is both signed and
        // repeated as a form part.
        ParameterUtils.putParams("param", "imageStr");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("param", "imageStr");
        // One part per file, all under the name fileupload with each file's name. An empty list
        // sends only the text fields.
        for (int i = 0; i < list.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), list.get(i));
            builder.addFormDataPart("fileupload", list.get(i).getName(), imageBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(putQuestionModel.updateImg(parts).subscribe(new Consumer<ImgEntity>() {
            @Override
            public void accept(ImgEntity imgEntity) throws Exception {
                if (imgEntity.isSuccess()) {
                    mView.updateImg(imgEntity);
                } else {
                    mView.showDataError(imgEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("提问图片上传异常:" + throwable.getMessage());
                Log.e("zqerror", "提问图片上传异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * 提问接口
     *
     * @param privacy   问题是否公开
     * @param typeId    问题类型
     * @param teacherId 老师id
     * @param context   问题内容
     * @param imageStr  图片拼接
     */
    @Override
    public void putQuestion(String privacy, String typeId, String teacherId, String context, String imageStr) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Keys are put only when present, so the signed map can have fewer entries than the model
        // receives. A null context or imageStr is left out of the sign but still passed on as
        // null.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("privacy", privacy);
        ParameterUtils.putParams("typeId", typeId);
        ParameterUtils.putParams("teacherId", teacherId);
        // A null description skips the length check entirely.
        if (context != null) {
            // Length is measured by StringUtils.signTextLength, not String.length. A count of 200
            // passes and 201 is rejected. Rejection comes after three keys were put but before any
            // request, so nothing is sent.
            if (StringUtils.signTextLength(context) > 200) {
                mView.showDataError("问题描述不能超过200字");
                mView.showContentView();
                return;
            } else {
                ParameterUtils.putParams("context", context);
            }
        }
        if (imageStr != null) {
            ParameterUtils.putParams("imageStr", imageStr);
        }
        // userId is put last, after the optional keys, and is always part of the signed map.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(putQuestionModel.putQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), privacy, typeId, teacherId, context, imageStr, userId).subscribe(new Consumer<PutQuestionEntity>() {
            @Override
            public void accept(PutQuestionEntity putQuestionEntity) throws Exception {
                // Success goes to showPutQuestionSuccess without showContentView. A failure shows
                // the server message and restores the content view.
                if (putQuestionEntity.isSuccess()) {
                    mView.showPutQuestionSuccess(putQuestionEntity);
                } else {
                    mView.showDataError(putQuestionEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Thrown errors are shown with the prefix, logged under zqerror, and the content
                // view is restored.
                mView.showDataError("提问异常:" + throwable.getMessage());
                Log.e("zqerror", "提问异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
