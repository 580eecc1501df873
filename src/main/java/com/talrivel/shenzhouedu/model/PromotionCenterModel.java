/*
 * Builds the promotion-centre data by sending two signed requests, the popularize summary and one
 * page of the extension list, and zipping their responses into one PromotionDataEntity. Both
 * requests take their sign and timestamp from the static parameter store in ParameterUtils, which
 * is reset and refilled for each request, so the order of steps in getPromotionData matters.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.ExtensionEntity;
import com.talrivel.shenzhouedu.entity.PromotionDataEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class PromotionCenterModel {

    /**
     * There is no observeOn here; getPromotionData moves the zipped result to the main thread
     * once.
     */
    private Observable<PublicEntity> getPopularizeMainData(String usrId, String sign , String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().popularizeMain(usrId, sign ,timeStamp, userId).subscribeOn(Schedulers.io());
    }

    private Observable<ExtensionEntity> extension(String usrId, String sign , String timeStamp, String userId,String from,String currentPage) {
        return RetrofitUtil.getDemoApi().extension(usrId, sign ,timeStamp, userId,from,currentPage).subscribeOn(Schedulers.io());
    }


    public Observable<PromotionDataEntity> getPromotionData(String userId, String keyPage) {
        //获取userId 根据userId用于获取当前用户下的所有推广数据
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The sign and timestamp are evaluated here, as arguments, before the store is reset on
        // the next step, so this request keeps the values computed from the userId-only map.
        Observable<PublicEntity> dataObservable = getPopularizeMainData(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId

        );
        ParameterUtils.resetParams();
        // The second map holds page.currentPage, userId and from="1". The same "1" and keyPage are
        // also passed as arguments, so the signed values match the values sent.
        ParameterUtils.putParams("page.currentPage", keyPage);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> params_1 = ParameterUtils.getParamsMap();
        // This is parsed eagerly so the page number travels into PromotionDataEntity. A
        // non-numeric keyPage such as "a" throws NumberFormatException from this method itself,
        // not through the Observable.
        int page = Integer.parseInt(keyPage);
        // zip emits one PromotionDataEntity once both responses have arrived. An error from either
        // request ends the combined stream.
        return Observable.zip(dataObservable,
                extension(
                        Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(params_1),
                        params_1.get(Constant.TIME_STAMP),
                        userId,"1",
                        keyPage
                )
                , new BiFunction<PublicEntity, ExtensionEntity, PromotionDataEntity>() {
                    @Override
                    public PromotionDataEntity apply(PublicEntity publicEntity, ExtensionEntity extensionEntity) throws Exception {
                        return new PromotionDataEntity(publicEntity, extensionEntity, page);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
