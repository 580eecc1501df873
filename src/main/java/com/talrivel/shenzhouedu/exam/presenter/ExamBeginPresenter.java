/*
 * Runs the exam screen's server calls: loading question content by lorePoint, record, examId, mode
 * or custom selection, sending a start call whose reply is ignored, and saving answer records.
 * Every method follows one pattern. It checks the network, shows the loading view, resets and
 * fills the shared static ParameterUtils map, and takes a signature and timestamp from it. It then
 * passes these, with the fixed authorization code and the raw arguments, to a model call whose
 * subscription goes to addSubscription. Replies that load questions go to showDataSuccess on
 * success, and to showEmptyView plus showExamErrorData otherwise. putExamType alone uses
 * ExamErrorTestModel.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.contract.ExamBeginContract;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.model.ExamBeginModel;
import com.talrivel.shenzhouedu.exam.model.ExamErrorTestModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 类描述:开始考试
 */
public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {

    private final Context mContext;
    private final ExamBeginModel examBeginModel;
    private final String userId;
    /**
     * Used only by putExamType; every other request goes through examBeginModel.
     */
    private final ExamErrorTestModel examErrorTestModel;

    public ExamBeginPresenter(Context context) {
        this.mContext = context;
        this.examBeginModel = new ExamBeginModel();
        this.examErrorTestModel = new ExamErrorTestModel();
        // The id is read once at construction. If no id is stored, Constant.USERDEFAULTID is used,
        // so requests still carry a user id.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamContent(String lorepoint) {
        // When offline, this switches to the network-error view and sends nothing.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        // The map is static and shared by both presenters. It must be reset before filling and
        // read back before another request refills it, so the signature here covers exactly userId
        // and lorePoint.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("lorePoint", lorepoint);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The argument lorepoint is signed under the key lorePoint and is also passed unchanged to
        // the model.
        addSubscription(examBeginModel.getExamContent(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, lorepoint)
                .subscribe(new Consumer<QuestionContentEntity>() {
                    @Override
                    public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                        // Success delivers the data and then restores the content view. Failure
                        // leaves the empty view showing and passes the reply on, so the view can
                        // read its message.
                        if (questionContentEntity.isSuccess()) {
                            mView.showDataSuccess(questionContentEntity);
                            mView.showContentView();
                        } else {
                            mView.showEmptyView("没有对应的课题数据,请稍后再来");
                            mView.showExamErrorData(questionContentEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showEmptyView("没有对应的课题数据,请稍后再来");
                        // An exception carries no reply entity, so a new one is built with a fixed
                        // message. This way showExamErrorData receives an entity in both failure
                        // cases.
                        QuestionContentEntity examEntity = new QuestionContentEntity();
                        examEntity.setMessage("考试没有可用的试题");
                        mView.showExamErrorData(examEntity);
                        Log.i("zqerror", "获取考试数据异常" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void startExam(String recordId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The reply is not inspected. Success and error both only restore the content view, so the
        // view is not told whether the call succeeded.
        addSubscription(examBeginModel.startExam(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, recordId).subscribe(new Consumer<QuestionContentEntity>() {
            @Override
            public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "开始考试数据异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }


    /**
     * 保存考试记录
     *
     * @param recordId
     * @param examTime
     * @param finish
     * @param records
     */
    @Override
    public void saveExamRecord(String recordId, String examTime, String finish, String records) {
        // When offline, this path reports an error and calls applyResult instead of showing the
        // network-error view. It does not show the loading view.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络断开,请检查网络");
            mView.applyResult();
            return;
        }
        // The reply handler clears this loading view: on success or failure it restores the
        // content view first, and the exception path restores it last.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        ParameterUtils.putParams("examTime", examTime);
        ParameterUtils.putParams("finish", finish);
        // All five fields are signed, so records is covered by the signature as passed. finish
        // must not be null, because the reply handler calls finish.equals on it.
        ParameterUtils.putParams("records", records);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveExamRecord(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, recordId, examTime, finish, records)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // A successful save whose finish differs from Constant.EXAM_FINISH only
                        // restores the content view. Only the final save reports success, and only
                        // a failed reply reports an error.
                        mView.showContentView();
                        if (publicEntity.isSuccess() && finish.equals(Constant.EXAM_FINISH)) {
                            mView.saveExamRecordSuccess(publicEntity);
                        } else if (!publicEntity.isSuccess()) {
                            mView.showDataError(publicEntity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception leads to the same applyResult call as a failed reply,
                        // followed by restoring the content view.
                        mView.showDataError("服务器开小差了~~~,请稍后重试");
                        mView.applyResult();
                        mView.showContentView();
                        Log.e("zqerror", "保存考试记录异常" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 再次开始考试
     *
     * @param recordId
     */
    @Override
    public void startExamAgain(String recordId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.startExamAgain(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP),userId, recordId)
                .subscribe(new Consumer<QuestionContentEntity>() {
                    @Override
                    public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                        // The content view is restored before the result is checked. On a failed
                        // reply, the empty view is requested right after it.
                        mView.showContentView();
                        if (questionContentEntity.isSuccess()) {
                            mView.showDataSuccess(questionContentEntity);
                        } else {
                            mView.showEmptyView("没有对应的课题数据,请稍后再来");
                            mView.showExamErrorData(questionContentEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception shows a generic message and restores the content view
                        // without calling showExamErrorData, so the view receives no entity in
                        // this case.
                        mView.showDataError("服务器开小差了~~~");
                        Log.e("zqerror", "重新开始考试数据异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 记录题量再次测试
     *
     * @param recordId
     */
    @Override
    public void startExamNumAgain(String recordId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The request shape and reply handling match startExamAgain; only the model endpoint
        // differs. The signed fields are userId and recordId.
        addSubscription(examBeginModel.startExamNumAgain(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, recordId)
                .subscribe(new Consumer<QuestionContentEntity>() {
                    @Override
                    public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                        mView.showContentView();
                        if (questionContentEntity.isSuccess()) {
                            mView.showDataSuccess(questionContentEntity);
                        } else {
                            mView.showEmptyView("没有对应的课题数据,请稍后再来");
                            mView.showExamErrorData(questionContentEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("服务器开小差了~~~");
                        Log.e("zqerror", "获取随机15道数据异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 开始真题测试
     *
     * @param examId
     */
    @Override
    public void startTrueExam(String examId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // examId is the signed identifier here instead of recordId. A failed reply shows a message
        // about the paper rather than the generic empty text.
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.startTrueExam(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, examId)
                .subscribe(new Consumer<QuestionContentEntity>() {
                    @Override
                    public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                        mView.showContentView();
                        if (questionContentEntity.isSuccess()) {
                            mView.showDataSuccess(questionContentEntity);
                        } else {
                            mView.showEmptyView("该试卷还未上传任何题目,请稍后再来!");
                            mView.showExamErrorData(questionContentEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("服务器开小差了~~~");
                        Log.e("zqerror", "开始真题测试数据异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }


    /**
     * 错题回顾
     *
     * @param type
     */
    @Override
    public void putExamType(String type) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The type argument is signed under the key mode and passed unchanged to putTestType.
        ParameterUtils.putParams("mode", type);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examErrorTestModel.putTestType(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, type).subscribe(new Consumer<QuestionContentEntity>() {
            @Override
            public void accept(QuestionContentEntity examEntity) throws Exception {
                // As in getExamContent, the content view is restored only on success; a failed
                // reply leaves the empty view showing.
                if (examEntity.isSuccess()) {
                    mView.showDataSuccess(examEntity);
                    mView.showContentView();
                } else {
                    mView.showEmptyView("没有对应的课题数据,请稍后再来");
                    mView.showExamErrorData(examEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An exception here only logs and restores the content view. Unlike the other
                // loaders, it shows no error message and sends no error entity.
                Log.e("zqerror", "上传错题类型异常: " + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void startExamFreeCustom(String gent) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // A null gent is left out of the signed map but is still passed to the model, so the
        // signature then covers userId alone.
        if (gent != null)
            ParameterUtils.putParams("custom", gent);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.startExamFreeCustom(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, gent).subscribe(new Consumer<QuestionContentEntity>() {
            @Override
            public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                mView.showContentView();
                if (questionContentEntity.isSuccess()) {
                    mView.showDataSuccess(questionContentEntity);
                } else {
                    mView.showEmptyView("没有对应的课题数据,请稍后再来");
                    mView.showExamErrorData(questionContentEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("服务器开小差了~~~");
                Log.e("zqerror", "自由组卷数据异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void continueExam(String recordId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The signed fields and reply handling match startExamAgain, but the request goes to the
        // continueExam model call.
        addSubscription(examBeginModel.continueExam(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(params),params.get(Constant.TIME_STAMP), userId, recordId).subscribe(new Consumer<QuestionContentEntity>() {
            @Override
            public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                mView.showContentView();
                if (questionContentEntity.isSuccess()) {
                    mView.showDataSuccess(questionContentEntity);
                } else {
                    mView.showEmptyView("没有对应的课题数据,请稍后再来");
                    mView.showExamErrorData(questionContentEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // As in the other loaders, an exception restores the content view after the
                // message, without showing the empty view.
                mView.showDataError("服务器开小差了~~~");
                Log.e("zqerror", "继续考试数据异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }


}
