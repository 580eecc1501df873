/*
 * Supplies course-list data in two steps. getCourseListData builds the network request, and
 * getLocalCourseListData wraps any such Observable in the RxCache store obtained from
 * CacheProvider. Callers feed the first method's result into the second, so RxCache emits either
 * the stored list or the fresh network result.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

/**
 * 课程类
 */
public class CourseListModel {

    /**
     * 课程列表
     *
     * @param userId
     * @param siteId
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public Observable<CourseListEntity> getCourseListData(String userId, String siteId, String keyWord, String pageIndex, String pageSize, String orderType, String channelCode, String categoryId, String categoryCode,String siteCode){

        // All ten filters, including the paging values as strings, are forwarded in this order.
        // The request runs on io and the result arrives on the main thread.
        return RetrofitUtil.getDemoApi().getCourseListData(userId, siteId, keyWord, pageIndex, pageSize, orderType, channelCode, categoryId, categoryCode,siteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * rxcache缓存课程类数据
     *
     * @param coursobservable
     * @param isUpdata
     * @param siteId
     * @return
     */
    public Observable<CourseListEntity> getLocalCourseListData(Observable<CourseListEntity> coursobservable, String isUpdata, String siteId){

        // isUpdata is the dynamic key and siteId is the group, so each pair (for example key "1"
        // under site "5") is stored as a separate entry.
        DynamicKeyGroup dynamicKeyGroup = new DynamicKeyGroup(isUpdata, siteId);
        // EvictDynamicKey(false) keeps the stored entry, so a cached list for this key and group
        // is returned instead of running coursobservable again.
        return CacheProvider.getUserCache().getLocalCourseListData(coursobservable, dynamicKeyGroup, new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
