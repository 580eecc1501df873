/*
 * Builds the account screen by pairing the account summary with one page of account history.
 * requestMyAccountData signs each request separately through the static ParameterUtils state,
 * starts both on the IO scheduler and zips their replies with the parsed page number. The two
 * request methods can also be called on their own; they subscribe on IO but set no observe thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.MyAccountDataEntity;
import com.talrivel.shenzhouedu.entity.MyAccountEntity;
import com.talrivel.shenzhouedu.entity.MyAccountListEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class MyAccountModel {

    /**
     * No observeOn is applied, so a caller using this directly receives the result on an IO
     * thread.
     */
    public Observable<MyAccountEntity> myAccount(String authCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().myAccount(authCode, sign, timeStamp, userId).subscribeOn(Schedulers.io());
    }

    /**
     * Same threading as myAccount; currentPage is sent as a string.
     */
    public Observable<MyAccountListEntity> queryUserAccountHistories(String authCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryUserAccountHistories(authCode, sign, timeStamp, userId, currentPage).subscribeOn(Schedulers.io());
    }

    /**
     * Returns one MyAccountDataEntity, delivered on the main thread, that holds the summary, the
     * requested history page and that page's number.
     */
    public Observable<MyAccountDataEntity> requestMyAccountData(String userId, final String currentPage) {
        // Clears the shared parameter state so the first signature covers only userId plus what
        // ParameterUtils adds, such as the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timestamp = map.get(Constant.TIME_STAMP);
        Observable<MyAccountEntity> infoObservable = myAccount(Address.AUTHORIZATION_CODE, sign, timestamp, userId);

        // Rebuilt for the history request, whose signed parameters are userId and
        // page.currentPage.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The signed key is page.currentPage, while the value reaches queryUserAccountHistories as
        // a plain argument, so the server must see the same name.
        ParameterUtils.putParams("page.currentPage", currentPage);
        // Parsed up front, so a non-numeric, empty or null currentPage throws
        // NumberFormatException here, before any request is built; for example "3" gives page 3.
        final int page = Integer.parseInt(currentPage);
        map = ParameterUtils.getParamsMap();
        sign = ParameterUtils.getSign(map);
        timestamp = map.get(Constant.TIME_STAMP);
        Observable<MyAccountListEntity> listObservable = queryUserAccountHistories(Address.AUTHORIZATION_CODE, sign, timestamp, userId, currentPage);

        // Both sources already subscribe on IO, so only observeOn is added; zip emits once, when
        // both replies have arrived.
        return Observable.zip(infoObservable, listObservable, new BiFunction<MyAccountEntity, MyAccountListEntity, MyAccountDataEntity>() {
            @Override
            public MyAccountDataEntity apply(MyAccountEntity myAccountEntity, MyAccountListEntity myAccountListEntity) throws Exception {
                // The page number goes into the result so the caller can tell, for example, page 1
                // (replace the list) from a later page (append).
                return new MyAccountDataEntity(myAccountEntity, myAccountListEntity, page);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
