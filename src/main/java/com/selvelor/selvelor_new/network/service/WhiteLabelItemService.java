/*
 * Declares one GET that fetches a white-label item's details as an untyped JsonElement, and builds
 * it through ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class WhiteLabelItemService {

    public interface WhiteLabelItemAPI {

        /**
         * All three values are strings, so callers format the ids themselves. Retrofit leaves out
         * any query parameter whose value is null.
         */
        @GET("white-label-item")
        Call<JsonElement> getWhiteLabelItemInfo(@Query("AppName") String appName, @Query("WhiteLabelId") String whiteLabelId,
                                                @Query("WhiteLabelItemId") String whiteLabelItemId);
    }

    public static WhiteLabelItemAPI getService(Context context) {
        return ApiClient.create(context, WhiteLabelItemAPI.class);
    }
}
