/*
 * Loads the recommended-course list for the current user and hands the result to the attached
 * view. getRecommendData checks connectivity first, then fills the static ParameterUtils builder,
 * signs the parameters and calls the model. The model's Observable is subscribed and registered
 * through addSubscription. A failed response shows the server's message, and a thrown error shows
 * a prefixed message and is logged.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ChooseLessonRecommendContract;
import com.talrivel.shenzhouedu.model.ChooseLessonRecommendModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import java.util.TreeMap;

public class ChooseLessonRecommendPresenter extends BasePresenter<ChooseLessonRecommendContract.View> implements ChooseLessonRecommendContract.Presenter {
    private final Context mContext;
    private final ChooseLessonRecommendModel chooseLessonRecommendModel = new ChooseLessonRecommendModel();

    public ChooseLessonRecommendPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getRecommendData() {
        // Without a connection no request is made: the error is shown and the content view
        // restored before returning.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络错误,请检查网络!");
            mView.showContentView();
            return;
        }
         // The stored int is sent as text. For example, a stored 42 becomes "42", while a stored
         // -1 is replaced by "0" below.
         String userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
        // a stored id of -1 means no user is logged in
        if (userId.equals("-1")) {
            userId = "0";
        }
        // The builder is reached through static calls, so it is reset first to keep parameters
        // from an earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The signature and timestamp both come from the same params map, so they describe exactly
        // the userId that is sent.
        addSubscription(
                chooseLessonRecommendModel.getRecommendList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),userId)
                        .subscribe(recommendEntity -> {
                            // isSuccess false means the server answered but refused, so only its
                            // message reaches the view.
                            if (recommendEntity.isSuccess())
                                mView.showDataSuccess(recommendEntity);
                            else {
                                mView.showDataError(recommendEntity.getMessage());
                            }
                        }, throwable -> {
                            mView.showDataError("选课数据异常:" + throwable.getMessage());
                            Log.e("zqerror", "获取选课---推荐课程列表异常:" + throwable.getMessage());
                        })
        );

    }
}
