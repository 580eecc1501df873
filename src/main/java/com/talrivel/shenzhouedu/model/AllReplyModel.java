package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.AllReplyEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class AllReplyModel {

   /**
    * The request runs on the io scheduler and the result arrives on the Android main thread, so
    * subscribers may update views directly.
    */
   public Observable<AllReplyEntity> getChildReplyListByReplyId(String siteId, String version, String sessionId,
                                                                  String replyId,String pageNo){
        return RetrofitUtil.getDemoApi().getChildReplyListByReplyId(siteId,version,sessionId,replyId,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

   }

    /**
     * 获取本地缓存的回复列表数据
     * @param welcomeEntityObservable
     * @return
     */
    public Observable<AllReplyEntity> getLocalChildReplyListByReplyId(Observable<AllReplyEntity> welcomeEntityObservable, String version, String welcome) {
        // Page 1 (first load, refresh, reload after a reply) is always loaded anew; a later page
        // already cached under version and welcome is returned instead of loading it.
        return CacheProvider.getUserCache().getChildReplyListByReplyId(welcomeEntityObservable,new DynamicKeyGroup(version,welcome),new EvictDynamicKey("1".equals(version)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
