/*
 * Adds two fixed headers to every outgoing OkHttp request: an Accept header asking for JSON, and
 * an AppName header carrying the app's name string resource, which is read once at construction.
 */
package com.selvelor.selvelor_new.network.http.interceptor;

import android.content.Context;

import com.selvelor.smartcityexpo.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final String appName;

    public HeaderInterceptor(Context context) {
        appName = context.getString(R.string.appName);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under that name, so each request ends up with
        // exactly one of each header.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("AppName", appName)
                .build();
        return chain.proceed(request);
    }
}
