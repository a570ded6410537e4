/*
 * Declares the POST that registers the device with the server for OneSignal push, and builds it
 * through ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class OneSignalRegistrationService {

    public interface OneSignalRegistrationAPI {

        /**
         * The map is sent as a JSON object body, and the reply stays an untyped JsonElement for
         * the caller to read.
         */
        @POST("onesignal/register")
        Call<JsonElement> registerOneSignal(@Body Map<String, String> params);
    }

    public static OneSignalRegistrationAPI getInstance(Context context) {
        return ApiClient.create(context, OneSignalRegistrationAPI.class);
    }
}
