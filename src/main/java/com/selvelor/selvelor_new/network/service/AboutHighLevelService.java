/*
 * Declares the about request, which sends the white-label id as a query parameter and maps the
 * reply onto AboutHighLevelModel. getService builds the interface through the shared ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.AboutHighLevelModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AboutHighLevelService {

    public interface AboutHighLevelAPI {

        @GET("about")
        Call<AboutHighLevelModel> getAboutHighLevelData(@Query("WhiteLabelId") String whiteLabelId);
    }

    public static AboutHighLevelAPI getService(Context context) {
        return ApiClient.create(context, AboutHighLevelAPI.class);
    }
}
