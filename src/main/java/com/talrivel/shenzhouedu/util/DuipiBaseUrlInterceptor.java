package com.talrivel.shenzhouedu.util;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request that names another base URL in its "BaseUrl" header to that server; other
 * requests go to the base URL they were built with.
 */
public class DuipiBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String baseUrl = request.header("BaseUrl");
        HttpUrl newBase = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        if (newBase == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(newBase.scheme()).host(newBase.host()).port(newBase.port()).build();
        return chain.proceed(request.newBuilder().removeHeader("BaseUrl").url(url).build());
    }
}
