/*
 * Sends the topic-publishing screen's two requests and passes each reply to the attached view: a
 * topic post sent as separate fields, and an image upload sent as multipart form parts. Both
 * methods run in the same order. Each checks connectivity, fills and signs a parameter map through
 * ParameterUtils, hands the signed values to PublishTopicModel and registers the subscription with
 * addSubscription. A reply whose isSuccess is true goes to a view success callback. A false flag
 * or a thrown error goes to showDataError. The user id is read once, when the presenter is built,
 * and is sent with every request.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PublishTopicContract;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublishTopicEntity;
import com.talrivel.shenzhouedu.model.PublishTopicModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishTopicPresenter extends BasePresenter<PublishTopicContract.View> implements PublishTopicContract.Presenter {
    private PublishTopicModel model;
    private final Context mContext;
    /**
     * Read once in the constructor, so a user id stored later is not seen by this instance.
     * String.valueOf turns the stored int into text, e.g. 42 becomes "42".
     */
    private String userId;


    public PublishTopicPresenter(Context context) {
        this.mContext = context;
        model = new PublishTopicModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    /**
     * 发表话题
     *
     * @param context          话题内容
     * @param title            标题
     * @param classId          话题分类ID
     * @param typeName
     * @param replyPermission  回复权限
     * @param lookPermission   查看权限
     * @param topicImages      图片链接地址
     */
    @Override
    public void publishTopic(String context, String title, String classId, String typeName, String replyPermission, String lookPermission, String topicImages) {

        // Nothing is sent unless NetWorkUtils.isNetworkConnected returns true. Otherwise the view gets
        // an error message and the method returns.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        // Parameters live in ParameterUtils behind static calls, so resetParams is called on each
        // request path before any putParams.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topic.context", context);
        ParameterUtils.putParams("topic.title", title);
        ParameterUtils.putParams("topic.classId", classId);
        ParameterUtils.putParams("topic.typeName", typeName);
        ParameterUtils.putParams("topic.replyPermission", replyPermission);
        ParameterUtils.putParams("topic.lookPermission", lookPermission);
        ParameterUtils.putParams("topicImages", topicImages);
        // The sign and the timestamp sent below both come from this one map, so they must be read
        // from the same getParamsMap result.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signed map uses keys such as topic.title, while the model gets the bare values as
        // separate arguments in the order they were put. If one value changes without the map, the
        // sign no longer covers what is sent.
        addSubscription(model.publishTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, context, title, classId, typeName, replyPermission, lookPermission, topicImages).subscribe(new Consumer<PublishTopicEntity>() {
            @Override
            public void accept(PublishTopicEntity publishTopicEntity) throws Exception {
                // A reply can arrive without an error and still report failure, so isSuccess
                // chooses between the success callback and showing the server's message.
                if (publishTopicEntity.isSuccess()) {
                    mView.showDataSuccess(publishTopicEntity);
                } else {
                    mView.showDataError(publishTopicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors land here. The message is shown and logged under the tag zqerror, and
                // then showContentView is called, which the success path does not do.
                mView.showDataError("发表话题异常,请稍后重试" + throwable.getMessage());
                Log.e("zqerror", "发表话题异常:" + throwable.getMessage());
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

        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            return;
        }
        // Only param and userId are signed. The multipart form repeats them next to privateKey,
        // the sign and the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("param", "classImg");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The FORM type makes every part a form-data field. The five text fields go in before any
        // file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("param", "classImg");
        // Each file becomes its own part under the shared name fileupload, labelled with the
        // file's own name. An empty list sends only the five text parts.
        for (int i = 0; i < list.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), list.get(i));
            builder.addFormDataPart("fileupload", list.get(i).getName(), imageBody);
        }
        // The model gets only the list of parts taken from the built body, not the body itself.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(model.updateImg(parts).subscribe(new Consumer<ImgEntity>() {
            @Override
            public void accept(ImgEntity imgEntity) throws Exception {
                // On success the whole ImgEntity goes to the view's updateImg.
                if (imgEntity.isSuccess()) {
                    mView.updateImg(imgEntity);
                } else {
                    mView.showDataError(imgEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("发表话题上传图片异常,请稍后重试" + throwable.getMessage());
                Log.e("zqerror", "发表话题上传图片异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
