/*
 * Groups the Retrofit profile calls: a person's profile at app level or within an event, their
 * academic and business lists, and an update. Each read sends the signed-in user's name and
 * password as query parameters. The update instead sends a field map as its body. getProfileApi
 * builds the interface through ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.GetAcademicProfileModel;
import com.selvelor.selvelor_new.network.response.GetBusinessProfileModel;
import com.selvelor.selvelor_new.network.response.GetProfileModel;
import com.selvelor.selvelor_new.network.response.UpdateProfileModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ProfileServices {

    public interface ProfileAPI {

        /**
         * Takes a WhiteLabelId where the event read below takes a ConferenceId. PersonId is the
         * profile asked for and MyPersonId is sent beside it.
         */
        @GET("profile")
        Call<GetProfileModel> getProfileData(@Query("UserName") String userName, @Query("Password") String password,
                                             @Query("PersonId") int personId, @Query("MyPersonId") int myPersonId,
                                             @Query("WhiteLabelId") int whiteLabelId);

        /**
         * Same parameters and reply type as getProfileData, except that ConferenceId replaces
         * WhiteLabelId.
         */
        @GET("event-profile")
        Call<GetProfileModel> getEventProfileData(@Query("UserName") String userName, @Query("Password") String password,
                                                  @Query("PersonId") int personId, @Query("MyPersonId") int myPersonId,
                                                  @Query("ConferenceId") int conferenceId);

        /**
         * The reply is a JSON array of GetAcademicProfileModel items, asked for by PersonId alone.
         */
        @GET("profile/academic")
        Call<List<GetAcademicProfileModel>> getAcademicProfile(@Query("UserName") String userName, @Query("Password") String password,
                                                              @Query("PersonId") int personId);

        @GET("profile/business")
        Call<List<GetBusinessProfileModel>> getBusinessProfile(@Query("UserName") String userName, @Query("Password") String password,
                                                              @Query("PersonId") int personId);

        /**
         * Keys and values go as a JSON object body, so the keys must match the field names the
         * server reads.
         */
        @POST("profile/update")
        Call<UpdateProfileModel> updateProfile(@Body Map<String, String> params);
    }

    public static ProfileAPI getProfileApi(Context context) {
        return ApiClient.create(context, ProfileAPI.class);
    }
}
