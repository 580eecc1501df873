/*
 * Sends a question-correction report and uploads images for the stored user, and reports each
 * outcome to the contract view. Both requests start the same way. The shared static ParameterUtils
 * map is reset, filled with the fields to be signed, and read back to get a signature and
 * timestamp, which are sent with the fixed authorization code. errorCurrection sends the question
 * id, optional text and an image string. updateImg posts files as multipart form data and gives a
 * successful ImgEntity to the view.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.contract.ErrorCorrectionContract;
import com.talrivel.shenzhouedu.exam.model.ErrorCorrectionModel;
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

public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionContract.View> implements ErrorCorrectionContract.Presenter {

    private final Context mContext;
    private final ErrorCorrectionModel errorCorrectionModel;
    /**
     * The user id is read from preferences once, when the presenter is built, and turned into
     * text. It is both a signed field and a plain request argument, so a later change to the
     * stored id is not seen by this instance.
     */
    private final String userId;

    public ErrorCorrectionPresenter(Context context) {
        this.mContext = context;
        this.errorCorrectionModel = new ErrorCorrectionModel();
        // getInt is called here without a default value, unlike in ExamBeginPresenter.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void errorCurrection(String questionId, String content, String images) {
        // When offline, the method reports the error and restores the content view before it
        // touches the parameter map or sends anything.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        // The reset must come first: it clears fields left by an earlier signed request, so the
        // signature covers only userId, questionId and the optional fields added below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        if (content != null) {
            // Length is measured by StringUtils.signTextLength, not String.length. A result of 201
            // rejects the report before anything is sent, and 200 still passes.
            if (StringUtils.signTextLength(content) > 200) {
                mView.showDataError("纠错内容不能超过200字!");
                mView.showContentView();
                return;
            }
            // The content is signed under the key context. A null content is left out of the
            // signature but is still passed to the model call below.
            ParameterUtils.putParams("context", content);
        }
        if (images != null) {
            ParameterUtils.putParams("images", images);
        }
        // The timestamp is not put here. It is read from the map that getParamsMap returns, so the
        // signature and the timestamp sent come from the same map.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(errorCorrectionModel.errorCurrection(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP),userId, questionId, content, images).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // Both outcomes end by restoring the content view; only success calls applyResult.
                if (publicEntity.isSuccess()) {
                    mView.applyResult();
                    mView.showContentView();
                } else {
                    mView.showDataError(publicEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("题目纠错异常!");
                Log.e("zqerror", "题目纠错异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void updateImg(ArrayList<File> fileList) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        // Unlike errorCurrection, this method shows a loading view. The success path does not
        // restore the content view here; only the two failure paths do.
        mView.showLoadingView();
        //加密字段
        ParameterUtils.resetParams();
        // Only param and userId are signed, so the uploaded files are not part of the signature.
        ParameterUtils.putParams("param", "imageStr");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        //添加数据
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(params))
                .addFormDataPart("timestamps", params.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("param", "imageStr");
        // Each file becomes its own part under the same field name, fileupload, and carries its
        // file name. An empty list sends only the five text fields added above.
        for (int i = 0; i < fileList.size(); i++) {
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
            builder.addFormDataPart("fileupload", fileList.get(i).getName(), requestBody);
        }
        // The built body is split back into its parts so the model receives them as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(errorCorrectionModel.updateImg(parts).subscribe(new Consumer<ImgEntity>() {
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
                mView.showDataError("图片上传错误,请重试");
                mView.showContentView();
                Log.e("zqerror", "考试题目上传图片异常:" + throwable.getMessage());

            }
        }));
    }


}
