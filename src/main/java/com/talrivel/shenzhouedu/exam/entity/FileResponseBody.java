/*
 * A ResponseBody whose content type, length and source come from the wrapped Response's body on
 * every call, adding nothing of its own. Each method calls originalResponse.body() again, so the
 * wrapped response must carry a body.
 */
package com.talrivel.shenzhouedu.exam.entity;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * @description: 包装下载响应的 ResponseBody, 内容、类型与长度都取自原响应
 */
public class FileResponseBody extends ResponseBody {

    private final Response originalResponse;

    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        // Passes through OkHttp's -1 when the original length is unknown.
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        // Hands out the original source itself, so reading through this wrapper consumes the
        // original body as well.
        return originalResponse.body().source();
    }
}
