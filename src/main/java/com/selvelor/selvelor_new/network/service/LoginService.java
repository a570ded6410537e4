/*
 * Declares the login request, which posts a string map as the JSON body. It also declares the
 * forgot-password request, which sends the user name and app name as query parameters with no
 * body. getInstance builds the interface through the shared ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.ForgotPasswordModel;
import com.selvelor.selvelor_new.network.response.LoginModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginService {

    public interface LoginAPI {

        @POST("login")
        Call<LoginModel> getLogin(@Body Map<String, String> params);

        @POST("forgot-password")
        Call<ForgotPasswordModel> getForgotPassword(@Query("UserName") String userName, @Query("AppName") String appName);
    }

    public static LoginAPI getInstance(Context context) {
        return ApiClient.create(context, LoginAPI.class);
    }
}
