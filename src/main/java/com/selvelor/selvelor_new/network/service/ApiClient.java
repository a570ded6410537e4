/*
 * Builds and caches one Retrofit instance with Gson conversion and two OkHttp interceptors. Each
 * service's factory method passes its interface class here to get a proxy.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.http.interceptor.HeaderInterceptor;
import com.selvelor.selvelor_new.network.http.interceptor.LoggingInterceptor;
import com.selvelor.smartcityexpo.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client behind every service, on the address in R.string.base_url.
 */
final class ApiClient {

    private static Context appContext;
    private static Retrofit retrofit;

    private ApiClient() {
    }

    /**
     * synchronized makes the check and the build one atomic step, so concurrent first calls build
     * only one client.
     */
    static synchronized <T> T create(Context context, Class<T> api) {
        // Storing the application context rather than the caller's keeps an Activity out of the
        // static field. It is compared by reference to spot a different application instance.
        Context app = context.getApplicationContext();
        // Built once per application instance.
        if (retrofit == null || app != appContext) {
            appContext = app;
            // LoggingInterceptor is an application interceptor and runs once per call.
            // HeaderInterceptor is a network interceptor and runs on each actual network request,
            // including redirects and retries.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor(app))
                    .addNetworkInterceptor(new HeaderInterceptor(app))
                    .build();
            // Retrofit rejects a base address that does not end with a slash, and resolves
            // relative paths such as "about" against it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(app.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        // Each call returns a new proxy, but all of them share the cached OkHttpClient and its
        // connection pool.
        return retrofit.create(api);
    }
}
