/*
 * Declares one request that posts an AppInfoModel as the JSON body and reads the reply back into
 * the same type. getInstance gets the interface from the shared ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.AppInfoModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AppInfoService {

    public interface AppInfoAPI {

        @POST("app-info")
        Call<AppInfoModel> getAppInfo(@Body AppInfoModel appInfo);
    }

    public static AppInfoAPI getInstance(Context context) {
        return ApiClient.create(context, AppInfoAPI.class);
    }
}
