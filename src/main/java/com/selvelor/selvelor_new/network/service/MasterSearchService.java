/*
 * Declares two requests, search and event-search. Both post a string map as the JSON body and
 * return a raw JsonElement that the caller must parse. getInstance builds the interface through
 * ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class MasterSearchService {

    public interface MasterSearchAPI {

        @POST("search")
        Call<JsonElement> getMasterSearch(@Body Map<String, String> params);

        @POST("event-search")
        Call<JsonElement> getEventMasterSearch(@Body Map<String, String> params);
    }

    public static MasterSearchAPI getInstance(Context context) {
        return ApiClient.create(context, MasterSearchAPI.class);
    }
}
