/*
 * Saves the subjects a user picked under a parent subject, and looks up the child subjects for a
 * set of parent ids, reporting results to the contract's view. Each method first stops when
 * offline or when its id text is empty, showing the content view with a message and sending
 * nothing. Otherwise it clears the ParameterUtils parameters, puts its fields, signs the map and
 * sends the sign with the map's timestamp entry. Saving goes through GuideChooseLessonModel, while
 * the lookup goes through LearningModel.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.GuideChooseLessonContract;
import com.talrivel.shenzhouedu.entity.AllChildSubjectEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.GuideChooseLessonModel;
import com.talrivel.shenzhouedu.model.LearningModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class GuideChooseLessonPresenter extends BasePresenter<GuideChooseLessonContract.View> implements
        GuideChooseLessonContract.Presenter {

    private final GuideChooseLessonModel guideChooseLessonModel;
    /**
     * Used only by querySubjectByParentIds.
     */
    private final LearningModel learningModel;
    private final String userId;
    private final Context mContext;

    public GuideChooseLessonPresenter(Context context) {
        mContext = context;
        guideChooseLessonModel = new GuideChooseLessonModel();
        learningModel = new LearningModel();
        // Read once at construction, and every save sends this id.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 保存用户添加的科目
     */
    @Override
    public void setUserSubjectData(String parentSubjectId, String subjectIds) {
        // Offline, the view gets the content state plus a message rather than the network error
        // view.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!");
            return;
        }
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either one ends the
        // call after the network check.
        if (TextUtils.isEmpty(subjectIds)) {
            mView.showContentView();
            mView.showDataError("您还没有选择任何科目!");
            return;
        }
        // Cleared so fields left by an earlier request are not signed with this one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("parentSubjectId", parentSubjectId);
        ParameterUtils.putParams("subjectIds", subjectIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(guideChooseLessonModel.setUserSubjectData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, parentSubjectId, subjectIds)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        } else {
                            // A failed save shows the same empty-subject text as a failed lookup,
                            // followed by the server message.
                            mView.showEmptyView("该专业下还没有科目呢");
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a thrown error the view gets a message with the error text and then
                        // the retry view. The log line uses a different label from that message.
                        mView.showDataError("获取专业下科目异常:" + throwable.getMessage());
                        mView.showRetryView();
                        Log.e("zqerror", "获取用户定制专业异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 跟据专业id  查询数据集合
     */
    @Override
    public void querySubjectByParentIds(String parentIds) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!");
            return;
        }
        // A missing parentIds gets the same empty-selection message as setUserSubjectData.
        if (TextUtils.isEmpty(parentIds)) {
            mView.showContentView();
            mView.showDataError("您还没有选择任何科目!");
            return;
        }
        ParameterUtils.resetParams();
        // Only parentIds is signed and sent, and no user id goes with this lookup.
        ParameterUtils.putParams("parentIds", parentIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(learningModel.querySubjectByParentIds(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), parentIds)
                .subscribe(new Consumer<AllChildSubjectEntity>() {
                    @Override
                    public void accept(AllChildSubjectEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            // The data is handed over before the content view is shown, the same
                            // order the save path uses.
                            mView.showAllChildData(entity);
                            mView.showContentView();
                        } else {
                            mView.showEmptyView("该专业下还没有科目呢");
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取专业下科目异常:" + throwable.getMessage());
                        mView.showRetryView();
                        Log.e("zqerror", "获取用户专业定制课程异常:" + throwable.getMessage());
                    }
                }));
    }
}
