/*
 * Submits a self-evaluation of scores and a finish flag for one item id, then reports the outcome
 * to the view. A missing connection is caught before the request and ends the call with an error
 * message. Otherwise the user id, id, scores and finish are signed as one parameter set through
 * the shared ParameterUtils and passed to the model unchanged as strings. A success reply, a
 * failure reply and a thrown error all end with showContentView, so the screen is never left in a
 * loading state.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.contract.ExamSelfEvalContract;
import com.talrivel.shenzhouedu.exam.model.ExamSelfEvalModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

//自评Presenter
public class ExamSelfEvalPresenter extends BasePresenter<ExamSelfEvalContract.View> implements ExamSelfEvalContract.Presenter {
    private final ExamSelfEvalModel examSelfEvalModel;
    private final Context mContext;
    private final String userId;

    public ExamSelfEvalPresenter(Context mContext) {
        this.mContext = mContext;
        examSelfEvalModel = new ExamSelfEvalModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void examMark(String id, String scores, String finish) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("您已与互联网断开连接,请检查网络!");
            return;
        }
        // The reset comes before the four putParams calls so that only this submission's keys are
        // signed; parameters left over from another presenter's request would otherwise be
        // included.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("id", id);
        ParameterUtils.putParams("scores", scores);
        ParameterUtils.putParams("finish", finish);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<PublicEntity> examSelfEval = examSelfEvalModel.
                examMark(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                        paramsMap.get(Constant.TIME_STAMP), userId, id, scores, finish);
        addSubscription(examSelfEval.subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity entity) throws Exception {
                // A successful reply is passed to the view as the whole PublicEntity, and the view
                // decides what to do next.
                if (entity.isSuccess()) {
                    mView.showDataSuccess(entity);
                    mView.showContentView();
                } else {
                    mView.showDataError(entity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.e("zqerror", "自评完成提交异常:" + e.getMessage());
                // A thrown error is shown with the exception's own message rather than a fixed
                // text, then the content view is restored as in the other branches.
                mView.showDataError(e.getMessage());
                mView.showContentView();
            }
        }));
    }

}
