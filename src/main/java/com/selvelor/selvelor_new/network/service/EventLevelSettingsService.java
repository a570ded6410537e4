/*
 * Declares an event's account settings requests: reading the privacy settings, updating them and
 * changing the password. Each passes the user name and password as query parameters, with no body.
 * createApi builds the interface through the shared ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.EventLevelSettingsModel;
import com.selvelor.selvelor_new.network.response.EventLevelSettingsUpdateModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class EventLevelSettingsService {

    public interface EventLevelSettingsAPI {

        @GET("privacy-settings")
        Call<EventLevelSettingsModel> getEventLevelPrivacySettings(@Query("UserName") String userName, @Query("Password") String password,
                                                                   @Query("ConferenceId") int conferenceId);

        /**
         * Each of the four flags is a primitive boolean, so Retrofit always sends all of them as
         * true or false. An update therefore has to pass every current value, not only the changed
         * one.
         */
        @POST("privacy-settings/update")
        Call<EventLevelSettingsUpdateModel> UpdatePrivacySettings(@Query("UserName") String userName, @Query("Password") String password,
                                                                  @Query("ConferenceId") int conferenceId,
                                                                  @Query("ReceiveMeetingEmails") boolean receiveMeetingEmails,
                                                                  @Query("ReceiveMeetingRequests") boolean receiveMeetingRequests,
                                                                  @Query("ReceiveMessageEmails") boolean receiveMessageEmails,
                                                                  @Query("ReceiveMessages") boolean receiveMessages);

        /**
         * Sends the login Password, a separate CurrentPassword and the NewPassword, all in the
         * URL. The reply is read into EventLevelSettingsModel, the same type the privacy settings
         * read uses.
         */
        @POST("change-password")
        Call<EventLevelSettingsModel> changePassword(@Query("UserName") String userName, @Query("Password") String password,
                                                     @Query("CurrentPassword") String currentPassword,
                                                     @Query("NewPassword") String newPassword);
    }

    public static EventLevelSettingsAPI createApi(Context context) {
        return ApiClient.create(context, EventLevelSettingsAPI.class);
    }
}
