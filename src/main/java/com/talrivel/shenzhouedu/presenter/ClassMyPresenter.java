/*
 * Loads the user's own class list for one page and maps the response to view states. It builds
 * parameters the same way as ClassHotPresenter: a connectivity check, then reset, put and sign on
 * the shared ParameterUtils map, then one subscription. Here only the empty-later-page branch
 * calls applyResult, and no end-of-list flag is kept. An empty first page hands the view a name,
 * either the stored user name or a generic label.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassMyContract;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.model.ClassMyModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassMyPresenter extends BasePresenter<ClassMyContract.View>implements ClassMyContract.Presenter{
    private Context mContext;
    private ClassMyModel model;

    public ClassMyPresenter(Context context){
        this.mContext=context;
        model=new ClassMyModel();
    }
    @Override
    public void getMyClassList(final int currentPage) {
        // Without a connection the method shows the network error view and returns. It does not
        // call applyResult.
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        String result;
        // The int is always turned into a non-empty string, so the userId parameter below is put
        // on every call.
        String userId=String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The static map is cleared so that parameters from other presenters don't get into this
        // signature.
        ParameterUtils.resetParams();
        if (!TextUtils.isEmpty(userId))
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        result = ParameterUtils.getSign(paramsMap);

        addSubscription(model.getMyClassList(Address.AUTHORIZATION_CODE, result, paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity classAllEntity) throws Exception {
                        if (classAllEntity.isSuccess() && classAllEntity.getEntity() != null && classAllEntity.getEntity().size() != 0) {
                            mView.showDataSuccess(classAllEntity);
                            mView.showContentView();
                        }else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null || classAllEntity.getEntity().size() == 0) && currentPage != 1){
                            // An empty later page only ends the load. The list shown stays
                            // unchanged.
                            mView.applyResult();
                        }else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null || classAllEntity.getEntity().size() == 0) && currentPage == 1){
                            mView.showContentView();
                            // A stored id of -1 passes the generic label. Otherwise the name saved
                            // at login goes to onDataEmpty.
                            if (PreferencesUtils.getInt(mContext,Constant.USERIDKEY)!=-1){
                                mView.onDataEmpty(PreferencesUtils.getString(mContext,Constant.USER_NAME_KEY));
                            }else{
                                mView.onDataEmpty("用户");
                            }
                        }  else {
                            // A failure response shows the server message without changing the
                            // view state.
                            mView.showDataError(classAllEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Connectivity is checked again when the error arrives, to choose between
                        // the no-network text and a generic one. Only the generic case is logged.
                        if (!NetWorkUtils.isNetworkConnected(mContext)){
                            mView.showDataError("当前无网络!请检查连接!");
                        }else{
                            mView.showDataError("网络数据异常!请稍后重试");
                            Log.e("zqerror", "获取我的班级异常:" + throwable.getMessage());
                        }

                    }
                }));

    }



}
