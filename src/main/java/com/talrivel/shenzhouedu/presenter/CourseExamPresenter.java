/*
 * Loads the in-class exercise for a course topic and submits answers. Both requests follow the
 * same steps: check connectivity, reset and fill the ParameterUtils parameters, sign them, and
 * subscribe through addSubscription. The topic id is signed under the key "catalogId". Load errors
 * show the network error view, while submit errors show a message and restore the content view.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CourseExamContract;
import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.CourseExamModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CourseExamPresenter extends BasePresenter<CourseExamContract.View> implements CourseExamContract.Presenter {

    private final CourseExamModel courseExamModel;
    private final String userId;
    private final Context mContext;

    public CourseExamPresenter(Context mContext) {
        this.mContext = mContext;
        courseExamModel = new CourseExamModel();
        // The user id is read once at construction and stored as a string. An unset id is whatever
        // int PreferencesUtils returns for a missing key.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseExam(String courseId, String packCourseId, String topicId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // packCourseId is only signed when non-null, but the model always receives it as given.
        if (packCourseId != null)
            ParameterUtils.putParams("packCourseId", packCourseId);
        // The topic id is sent under "catalogId", so the server signature is computed over that
        // key name.
        ParameterUtils.putParams("catalogId", topicId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseExamModel.getCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, packCourseId, topicId, userId)
                .subscribe(new Consumer<CourseExamEntity>() {
                    @Override
                    public void accept(CourseExamEntity entity) throws Exception {
                        // Success with an entity shows the questions, success with a null entity
                        // shows the empty view, and failure shows the server message.
                        if (entity.isSuccess()) {
                            if (entity.getEntity() != null) {
                                mView.showDataSuccess(entity);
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
                        Log.e("zqerror", "获取课程随堂目录异常:" + throwable.getMessage());
                        // Any stream error, including a parse failure, is shown as the same
                        // network error view used when offline.
                        mView.showNetErrorView();
                    }
                }));
    }


    @Override
    public void saveCourseExam(String courseId, String topicId, String answer, String packCourseId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        if (packCourseId != null)
            ParameterUtils.putParams("packCourseId", packCourseId);
        ParameterUtils.putParams("catalogId", topicId);
        // The answer string is signed under "answers" and passed unchanged to the model.
        ParameterUtils.putParams("answers", answer);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseExamModel.saveCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, topicId, answer, packCourseId, userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            // The whole response entity goes to the view on success, with no
                            // view-state change made here.
                            mView.showExamFinishData(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "随堂练习交卷异常:" + throwable.getMessage());
                        // Submit errors keep the user on the content view with a prefixed message,
                        // rather than replacing the page with an error view.
                        mView.showDataError("随堂练习交卷异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
