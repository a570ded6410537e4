/*
 * Declares GET calls that return per-conference addresses for the FAQ, venue map, info and
 * questionnaire pages. Each reply is an untyped JsonElement that the caller reads. Both factory
 * methods build the same interface through ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class WebviewStaticUrlsService {

    public interface WebviewStaticUrlsAPI {

        /**
         * Sends only ConferenceId, with no credentials, as do the venue map and info calls below.
         */
        @GET("event/faq-url")
        Call<JsonElement> getEventLevelConferenceFaqUrl(@Query("ConferenceId") int conferenceId);

        @GET("event/venue-map-url")
        Call<JsonElement> getEventLevelConferenceVenueMapUrl(@Query("ConferenceId") int conferenceId);

        @GET("event/info-url")
        Call<JsonElement> getEventLevelInfo(@Query("ConferenceId") int conferenceId);

        /**
         * The one call in this interface that also sends the user name and password.
         */
        @GET("event/questionnaire")
        Call<JsonElement> getEventLevelQuestionnaire(@Query("UserName") String userName, @Query("Password") String password,
                                                     @Query("ConferenceId") int conferenceId);
    }

    public static WebviewStaticUrlsAPI getStaticUrlsClient(Context context) {
        return ApiClient.create(context, WebviewStaticUrlsAPI.class);
    }

    // Kept apart from getStaticUrlsClient as its callers name it; both use the one server address (R.string.base_url).
    public static WebviewStaticUrlsAPI getQuestionnaireClient(Context context) {
        return ApiClient.create(context, WebviewStaticUrlsAPI.class);
    }
}
