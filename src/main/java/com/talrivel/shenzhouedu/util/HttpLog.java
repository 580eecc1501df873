package com.talrivel.shenzhouedu.util;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the HTTP log of the app's requests to logcat.
 */
public class HttpLog implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.d("HttpLog", message);
    }
}
