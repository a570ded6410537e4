/*
 * Declares the POST calls for upcoming and past events, and builds them through ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.PastEventsModel;
import com.selvelor.selvelor_new.pojos.UpComingEventsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UpComingEventsService {

    public interface UpComingEventsAPI {

        /**
         * The body reuses the Realm model: its setters fill the user name, password, app name and
         * type. The reply rows come back as the same class.
         */
        @POST("events/upcoming")
        Call<List<UpComingEventsModel>> getUpComingEvents(@Body UpComingEventsModel request);

        @POST("events/past")
        Call<List<PastEventsModel>> getPastEvents(@Body PastEventsModel request);
    }

    public static UpComingEventsAPI getInstance(Context context) {
        return ApiClient.create(context, UpComingEventsAPI.class);
    }
}
