/*
 * Loads a user's questions by page, filtered by a query type the caller passes, and maps each
 * reply onto the view. The one request method checks connectivity, builds and signs the static
 * ParameterUtils map, and calls MyQuestionModel with the signature and the map's timestamp. It
 * registers the subscription with addSubscription. The user id is fixed at construction from the
 * value stored in preferences.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.MyQuestionContract;
import com.talrivel.shenzhouedu.entity.MyQuestionEntity;
import com.talrivel.shenzhouedu.model.MyQuestionModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View> implements MyQuestionContract.Presenter {

    private final MyQuestionModel myQuestionModel;
    private final Context mContext;
    private final String userId;

    public MyQuestionPresenter(Context context) {
        this.mContext = context;
        myQuestionModel = new MyQuestionModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getMyQuestionData(String currentPage, String queryType) {
        // No connection shows the network-error screen before any parameters are built.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Parsed first, so a null or non-numeric page throws NumberFormatException before the
        // static map is reset. The final copy lets the callback tell page 1 from later pages.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The page is signed under the key "currentPage". The model receives the same currentPage
        // and queryType values that go into the map, so request and signature agree.
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("queryType", queryType);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp argument is read from the map that was just signed.
        addSubscription(myQuestionModel.getMyQuestionList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage, queryType).
                subscribe(new Consumer<MyQuestionEntity>() {
                    @Override
                    public void accept(MyQuestionEntity myQuestionEntity) throws Exception {
                        // A non-empty list shows content. A null or empty list past page 1 calls
                        // applyResult. Page 1 with none shows the empty view. Anything else shows
                        // the server message.
                        if (myQuestionEntity.isSuccess()&&myQuestionEntity.getEntity().getQuestionList()!=null&&myQuestionEntity.getEntity().getQuestionList().size()!=0)
                        {
                            mView.showContentView();
                            //赋值，更新控件UI
                            mView.showDataSuccess(myQuestionEntity);
                        }else if (myQuestionEntity.isSuccess()&&(myQuestionEntity.getEntity().getQuestionList()==null||
                                myQuestionEntity.getEntity().getQuestionList().size()==0)&&page!=1)
                        {
                            mView.applyResult();
                        }else  if (myQuestionEntity.isSuccess()&&(myQuestionEntity.getEntity().getQuestionList()==null||
                                myQuestionEntity.getEntity().getQuestionList().size()==0)&&page==1)
                        {
                            mView.showEmptyView("没有相应的问答数据");
                        }else {
                            mView.showDataError(myQuestionEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的问答数据异常:" + throwable.getMessage());
                        // Every failure shows the retry screen, whatever the connectivity at that
                        // moment. The throwable's message goes only to the log, not to the view.
                        mView.showRetryView();
                    }
                }));
    }
}
