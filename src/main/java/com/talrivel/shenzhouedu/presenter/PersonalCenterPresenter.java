/*
 * Sends the signed requests behind the personal center screen: changing gender, uploading avatar
 * image files, saving a new avatar address and loading the user's profile. Each public method
 * first checks the network, then fills the shared ParameterUtils parameter set, signs it, and
 * passes the key, sign and timestamp to a model call whose result is subscribed through
 * addSubscription. The consumers move the view between loading, content and error states, and
 * report success through showDataSuccess, updateImg or applyResult. The user id is read from
 * preferences once, in the constructor, and every call except getUserInfo reuses it.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PersonalCenterContract;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.ChangeUserInfoModel;
import com.talrivel.shenzhouedu.model.PersonalCenterModel;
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

/**
 * 个人中心
 */

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View> implements PersonalCenterContract.Presenter {
    private final Context mContext;
    //个人中心model
    private final PersonalCenterModel personalCenterModel;
    //修改信息的model
    private final ChangeUserInfoModel changeUserInfoModel;
    //存储用户id，防止重复读取本地数据
    private final String userId;

    public PersonalCenterPresenter(Context mContext) {
        this.mContext = mContext;
        personalCenterModel = new PersonalCenterModel();
        changeUserInfoModel = new ChangeUserInfoModel();
        // The stored int id is turned into a string once here, so an id saved to preferences later
        // is not seen by this presenter. Unlike getUserInfo, getInt is called here without a
        // default value.
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";

    }

    /**
     * 修改个人信息
     *
     * @param male 性别
     */
    @Override
    public void updateUserInfo(String male) {
        // Without a connection the error message is shown and the content view restored, so no
        // request is sent and nothing stays in a loading state.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        mView.showLoadingView();
        // resetParams must come first because the parameter set is shared by every request.
        // Without it, values put by an earlier call would enter this map and its sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id", userId);
        // The sign covers id and, only when male is non-null, gender; a null male is also passed
        // as null in the request itself.
        if (male != null) {
            ParameterUtils.putParams("gender", male);
        }

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The timestamp sent is read from the same map that getSign received, so sign and
        // timestamp come from one parameter set. Apart from the user id and gender, the other
        // profile fields are passed as null.
        addSubscription(changeUserInfoModel.updateUserInfo(Address.AUTHORIZATION_CODE
                , ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, null, null, male, null, null)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // The content view replaces the loading view on both outcomes. A failed
                        // result shows the server message, and applyResult is called only on
                        // success.
                        if (publicEntity.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("修改个人信息异常,请稍后重试");
                        Log.e("zqerror", "修改个人信息异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                })
        );
    }

    /**
     * 更新头像
     *
     * @param fileFiles 头像文件
     */
    @Override
    public void updateImg(ArrayList<File> fileFiles) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        ParameterUtils.resetParams();
        // The signed parameters here are param and userId, the same two values added as plain form
        // fields below, next to privateKey, sign and timestamps.
        ParameterUtils.putParams("param", "avatar");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                //表单类型
                .setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(map))
                .addFormDataPart("timestamps", map.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("param", "avatar");
        // Each file becomes its own fileupload part carrying the file name, so two files give two
        // parts, and an empty list sends only the form fields.
        for (int i = 0; i < fileFiles.size(); i++) {
            File file = fileFiles.get(i);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("fileupload", file.getName(), body);
        }
        // The built body is split back into its parts, which the model takes as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(personalCenterModel.updateImg(parts).subscribe(new Consumer<ImgEntity>() {
            @Override
            public void accept(ImgEntity imgEntity) throws Exception {
                // On success the view receives the ImgEntity before the content view is shown; a
                // failed result only shows the message.
                if (imgEntity.isSuccess()) {
                    mView.updateImg(imgEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(imgEntity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("头像上传错误,请重试");
                Log.e("zqerror", "头像上传异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * 更新头像(改)
     *
     * @param avatar 图片地址
     */
    @Override
    public void updataUserAvatar(String avatar) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // userId is already a string, so String.valueOf leaves it unchanged. The sign covers
        // userId and avatar, the same two values passed to the model.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("avatar", avatar);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(personalCenterModel.updateUserAvatar(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, avatar).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                if (publicEntity.isSuccess()) {
                    mView.showDataSuccess(publicEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(publicEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("头像修改失败,请稍后重试");
                Log.e("zqerror", "头像修改异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));

    }

    /**
     * 获取个人信息
     */
    @Override
    public void getUserInfo() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        // The id is read again here, with Constant.USERDEFAULTID as the fallback when none is
        // stored, and this local int shadows the userId field for the rest of the method.
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(personalCenterModel.getPersonalData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), String.valueOf(userId)).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // On success the view gets the data, then the content view, then applyResult. A
                // failed result shows its message and restores the content view.
                if (publicEntity.isSuccess()) {
                    mView.showDataSuccess(publicEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showDataError(publicEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error from the request shows a fixed message, logs the throwable's message
                // and restores the content view.
                mView.showDataError("更新个人数据异常,请稍后重试");
                Log.e("zqerror", "更新个人数据异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
