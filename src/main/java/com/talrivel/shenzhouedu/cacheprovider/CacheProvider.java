/*
 * Lazily builds one RxCache-backed UserCacheProviders that persists records with Gson under the
 * app's external cache directory. The method is synchronized, so concurrent first calls build only
 * one instance.
 */
package com.talrivel.shenzhouedu.cacheprovider;

import com.talrivel.shenzhouedu.app.DemoApplication;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

/**
 * RxCache 提供器类
 *
 */
public class CacheProvider {
    private static UserCacheProviders userCacheProviders;

    public static synchronized UserCacheProviders getUserCache() {
        if (userCacheProviders == null) {
            // With false, a failing loader gives an error rather than a record that has already
            // expired.
            userCacheProviders = new RxCache.Builder()
                    .useExpiredDataIfLoaderNotAvailable(false)
                    // 不缓存过期的数据，单位时间后数据移除
                    .persistence(DemoApplication.getAppContext().getExternalCacheDir(),
                            new GsonSpeaker())
                    .using(UserCacheProviders.class);
        }

        return userCacheProviders;
    }
}
