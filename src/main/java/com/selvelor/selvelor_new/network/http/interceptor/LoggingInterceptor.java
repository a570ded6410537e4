/*
 * Passes each OkHttp call on unchanged. Only when the app is built debuggable does it also write
 * one debug log line per call, after that call's response arrives.
 */
package com.selvelor.selvelor_new.network.http.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call of a debuggable build: method, path (no query, which can hold credentials), code
 * and time.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "Http";

    private final boolean enabled;

    public LoggingInterceptor(Context context) {
        // Checked once here. A release build leaves the flag clear, so enabled stays false and
        // every call goes straight through.
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        // Timed around proceed, so the figure includes later interceptors and the network. If
        // proceed throws, nothing is logged. Example: 1,999,999 ns elapsed prints 1 ms, because
        // toMillis truncates.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url().encodedPath() + " -> " + response.code()
                + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms)");
        return response;
    }
}
