/*
 * getApi builds the interface for these event requests through the shared ApiClient. Some requests
 * take a JSON body, either a string map or a model of the reply's own type. Others pass UserName,
 * Password and ConferenceId as query parameters, beside any session id or question. Gson maps
 * replies onto the response models or lists of them. event-info and agenda are left as a raw
 * JsonElement, whose structure the caller parses itself.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.CommonResponseModel;
import com.selvelor.selvelor_new.network.response.CompanyDetailsModel;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.network.response.EventLevelExhibitorsModel;
import com.selvelor.selvelor_new.network.response.EventLevelPartnersModel;
import com.selvelor.selvelor_new.network.response.EventLevelPersonRewardPointsModel;
import com.selvelor.selvelor_new.network.response.EventLevelPollsModel;
import com.selvelor.selvelor_new.network.response.LeaderboardIndividualPointsModel;
import com.selvelor.selvelor_new.network.response.LeaderboardPointsModel;
import com.selvelor.selvelor_new.network.response.ParticipatesTypeListModel;
import com.selvelor.selvelor_new.network.response.SessionQuestionModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Everything of one event: its info, agenda, Q&A, polls, reward points, directory, exhibitors and partners.
 */
public class EventLevelService {

    public interface EventLevelAPI {

        /**
         * No model class here describes the event-info or agenda JSON; callers read the
         * JsonElement directly.
         */
        @POST("event-info")
        Call<JsonElement> getEventInfo(@Body Map<String, String> params);

        @GET("agenda")
        Call<JsonElement> getAgenda(@Query("UserName") String userName, @Query("Password") String password,
                                    @Query("ConferenceId") int conferenceId);

        /**
         * One endpoint serves both adding and removing. The client sends only the session id, not
         * the state it wants.
         */
        @POST("my-agenda/toggle")
        Call<CommonResponseModel> addRemoveMyAgenda(@Query("UserName") String userName, @Query("Password") String password,
                                                    @Query("ConferenceId") int conferenceId, @Query("SessionId") int sessionId);

        /**
         * The reply is read as a JSON array; an object reply would fail to parse and reach the
         * call's failure path.
         */
        @GET("session-questions")
        Call<List<SessionQuestionModel>> getSessionQuestions(@Query("UserName") String userName, @Query("Password") String password,
                                                            @Query("ConferenceId") int conferenceId, @Query("SessionId") int sessionId);

        /**
         * The question text travels in the URL, so Retrofit URL-encodes it; a null question leaves
         * the parameter out.
         */
        @POST("session-questions/ask")
        Call<CommonModel> askSessionQuestion(@Query("UserName") String userName, @Query("Password") String password,
                                             @Query("ConferenceId") int conferenceId, @Query("SessionId") int sessionId,
                                             @Query("Question") String question);

        @POST("session-rating")
        Call<CommonModel> sessionRating(@Body Map<String, String> params);

        /**
         * The request body and each element of the reply list share the EventLevelPollsModel type.
         */
        @POST("polls")
        Call<List<EventLevelPollsModel>> getEventLevelPollsData(@Body EventLevelPollsModel request);

        /**
         * reward-points and person-reward-points both post a string map but map their replies onto
         * different models.
         */
        @POST("reward-points")
        Call<LeaderboardIndividualPointsModel> getEventLevelRewardPoints(@Body Map<String, String> params);

        @POST("person-reward-points")
        Call<EventLevelPersonRewardPointsModel> getEventLevelPersonRewardPoints(@Body Map<String, String> params);

        /**
         * leaderboard and participation-types are GET requests with only the three identifying
         * query parameters.
         */
        @GET("leaderboard")
        Call<LeaderboardPointsModel> getEventLevelLeaderBoardPoints(@Query("UserName") String userName, @Query("Password") String password,
                                                                    @Query("ConferenceId") int conferenceId);

        @GET("participation-types")
        Call<List<ParticipatesTypeListModel>> getEventLevelParticipationTypes(@Query("UserName") String userName, @Query("Password") String password,
                                                                             @Query("ConferenceId") int conferenceId);

        /**
         * directory and meeting-directory differ only in endpoint; both use
         * EventLevelDirectoryModel for the body and for the reply.
         */
        @POST("directory")
        Call<EventLevelDirectoryModel> getEventLevelDirectory(@Body EventLevelDirectoryModel request);

        @POST("meeting-directory")
        Call<EventLevelDirectoryModel> getMeetingDirectory(@Body EventLevelDirectoryModel request);

        /**
         * Unlike most event calls, exhibitors sends only the conference id, with no user name or
         * password.
         */
        @GET("exhibitors")
        Call<List<EventLevelExhibitorsModel>> getEventLevelExhibitors(@Query("ConferenceId") int conferenceId);

        @POST("partners")
        Call<List<EventLevelPartnersModel>> getEventLevelPartners(@Body Map<String, String> params);

        /**
         * The reply is expected as a JSON array of CompanyDetailsModel; a single object would fail
         * to parse.
         */
        @POST("partner-details")
        Call<List<CompanyDetailsModel>> getEventLevelPartnersdetails(@Body Map<String, String> params);
    }

    public static EventLevelAPI getApi(Context context) {
        return ApiClient.create(context, EventLevelAPI.class);
    }
}
