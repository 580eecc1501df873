/*
 * Fetches a teacher's detail record and one page of that teacher's questions from the remote API
 * and merges them into a single ExpertDetailsEntity. The public getExperDetailData builds a
 * separate signature and timestamp for each request through the static ParameterUtils state,
 * starts both requests on the IO scheduler, and zips their replies. Private helpers wrap each
 * Retrofit call, and sibling helpers route a given request through the RxCache user cache. The
 * caller receives the combined result on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

import java.util.TreeMap;

public class ExpertDetailActivityModel {

    /**
     * Starts the signed teacher detail request; subscribeOn(io) keeps the network work off the
     * caller's thread so it can run alongside the question request when both are zipped.
     */
    private Observable<ExpertDetailsEntity.ExpertEntity> getExperDetailData(String authorizationCode, String signMap, String timestamp, String teacherId) {
        return RetrofitUtil.getDemoApi().getExperDetailData(authorizationCode, signMap, timestamp, teacherId).subscribeOn(Schedulers.io());
    }

    /**
     * Passes a network observable to the user cache provider, keyed by the signature with the
     * timestamp as group; EvictDynamicKey(false) asks the cache not to evict an existing entry
     * first.
     */
    private Observable<ExpertDetailsEntity.ExpertEntity> getLocalExperDetailData(Observable<ExpertDetailsEntity.ExpertEntity> observable, String signMap, String timestamp) {
        return CacheProvider.getUserCache().getExperDetailData(observable, new DynamicKeyGroup(signMap, timestamp), new EvictDynamicKey(false)).subscribeOn(Schedulers.io());
    }

    /**
     * Starts the signed request for one page of the teacher's questions, with userId and
     * currentPage passed along with teacherId.
     */
    private Observable<ExpertDetailsEntity.ExpertQuestionListEntity> getExperQuestionByTeacherId(String authCode, String sign, String timeStamp, String teacherId, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getExperQuestionListData(authCode, sign, timeStamp, teacherId, userId, currentPage).subscribeOn(Schedulers.io());
    }

    /**
     * Cache counterpart of the question request, using the same DynamicKeyGroup(sign, timeStamp)
     * keying and non-evicting policy as the detail cache helper.
     */
    private Observable<ExpertDetailsEntity.ExpertQuestionListEntity> getLocalExperQuestionByTeacherId(Observable<ExpertDetailsEntity.ExpertQuestionListEntity> observable, String sign, String timeStamp) {
        return CacheProvider.getUserCache().getExperQuestionByTeacherId(observable, new DynamicKeyGroup(sign, timeStamp), new EvictDynamicKey(false)).subscribeOn(Schedulers.io());
    }

    /**
     * Returns a single-item combination of teacher details and questions; the two requests need
     * different signed parameter sets, so the shared ParameterUtils state is rebuilt between them.
     */
    public Observable<ExpertDetailsEntity> getExperDetailData(String userId, final String teacherId, String currentPage) {
        // ParameterUtils is static shared state, so it is cleared first to keep parameters from an
        // earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        // The timestamp is taken from the same map that was signed, so the sign and timestamp sent
        // to the server describe one parameter set.
        final String timestamp = map.get(Constant.TIME_STAMP);

        // The sign and timestamp are already plain strings here, so resetting ParameterUtils on
        // the next lines does not change the values this request uses.
        Observable<ExpertDetailsEntity.ExpertEntity> infoObservable = getExperDetailData(Address.AUTHORIZATION_CODE, sign, timestamp, teacherId);

        // The second signature covers teacherId, userId and currentPage; reusing the first sign
        // would not match the question request's parameters.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        map = ParameterUtils.getParamsMap();
        sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);

        Observable<ExpertDetailsEntity.ExpertQuestionListEntity> listObservable = getExperQuestionByTeacherId(Address.AUTHORIZATION_CODE, sign, timeStamp, teacherId, userId, currentPage);
        // zip waits for one item from each source and pairs them, so an error from either request
        // ends the combined stream without a result.
        return Observable.zip(infoObservable, listObservable, new BiFunction<ExpertDetailsEntity.ExpertEntity, ExpertDetailsEntity.ExpertQuestionListEntity, ExpertDetailsEntity>() {
            @Override
            public ExpertDetailsEntity apply(ExpertDetailsEntity.ExpertEntity expertEntity, ExpertDetailsEntity.ExpertQuestionListEntity expertQuestionListEntity) throws Exception {
                // Each reply is kept whole inside the wrapper, so callers read the detail and the
                // question list from one object.
                return new ExpertDetailsEntity(expertEntity, expertQuestionListEntity);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
