/*
 * Declares the Retrofit call for a user's notification list and builds it through ApiClient with
 * the caller's Context. The user name, password, conference id and app name all travel as query
 * parameters of one GET.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.NotificationListModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class NotificationListService {

    public interface notificationListService {

        /**
         * The reply is a JSON array, mapped item by item to NotificationListModel.
         */
        @GET("notifications")
        Call<List<NotificationListModel>> getNotificationList(@Query("UserName") String userName, @Query("Password") String password,
                                                             @Query("ConferenceId") int conferenceId, @Query("AppName") String appName);
    }

    public static notificationListService createService(Context context) {
        return ApiClient.create(context, notificationListService.class);
    }
}
