/*
 * Supplies Retrofit proxies of DemoApi backed by OkHttp, Gson and RxJava2 call adapters.
 * getDemoApi lazily builds one shared proxy with a disk cache, timeouts, a base-URL interceptor
 * and body logging, and returns it on every later call. getUpdateApkApi builds a separate proxy on
 * each call, and that proxy wraps each response body in FileResponseBody.
 */
package com.talrivel.shenzhouedu.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.talrivel.shenzhouedu.api.DemoApi;
import com.talrivel.shenzhouedu.app.DemoApplication;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.entity.FileResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static DemoApi demoApi;
    /**
     * Connect and read timeout in milliseconds for the shared client, so 5 seconds.
     */
    private static final long TIME_OUT = 5000;

    /**
     * 获取DemoApi
     */
    public static DemoApi getDemoApi() {
        // The null check and the build both run under the class lock, so concurrent first calls
        // create only one DemoApi.
        synchronized (RetrofitUtil.class) {
            if (demoApi == null) {
                //配置网络缓存设置
                File cacheFile = new File(DemoApplication.getAppContext().getExternalCacheDir(), "cache");
                Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb 指定缓存文件的大小
                //超时设置
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .cache(cache)
                        //配置参数 和 日志
                        .addInterceptor(new DuipiBaseUrlInterceptor())
                        .addInterceptor(new HttpLoggingInterceptor(new HttpLog()).setLevel(HttpLoggingInterceptor.Level.BODY))
                        .build();
                // DuipiBaseUrlInterceptor is added before the BODY-level logger, so logged
                // requests show whatever that interceptor changed. Complex map key serialization
                // makes Gson write maps with object keys as arrays of key-value pairs instead of
                // using toString on the keys.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Address.HOST)
                        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                                .enableComplexMapKeySerialization()
                                .create()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client)
                        .build();
                demoApi = retrofit.create(DemoApi.class);
            }
        }

        return demoApi;
    }

    /**
     * 更新apk
     */
    public static DemoApi getUpdateApkApi(){
        // Nothing is cached here: each call builds a new client and proxy. Only the connect
        // timeout is set, so reads use OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new Interceptor() {
                    // As a network interceptor it sees the response from the server and swaps in a
                    // FileResponseBody built from it before the converters read the body.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new FileResponseBody(originalResponse))
                                .build();
                    }
                })
                .build();

        // Dates in JSON are parsed with this pattern, unlike the shared client's Gson.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(Address.HOST)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(DemoApi.class);
    }
}
