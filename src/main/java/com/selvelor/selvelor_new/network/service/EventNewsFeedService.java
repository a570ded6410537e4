/*
 * Declares the requests that read and change one conference's news feed: the paged feed, a single
 * post, comments, likes, posting, editing and deleting. Reads and deletions pass UserName,
 * Password, ConferenceId and a post or comment id as query parameters. Posting, liking and editing
 * send a string map as the JSON body. Every write call except likeUnlike maps its reply onto
 * APIError; likeUnlike maps onto CommonModel.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.EventLevelNewsFeedModel;
import com.selvelor.selvelor_new.network.response.EventNewsFeedCommentsDetailModel;
import com.selvelor.selvelor_new.network.response.EventNewsFeedLikesDetailModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The news feed of one event.
 */
public class EventNewsFeedService {

    public interface EventNewsFeedAPI {

        /**
         * Pages with InitialCount and MaxCount, unlike the white-label feed's From and To. Both
         * ints are always sent, so a zero goes out as 0 rather than being omitted.
         */
        @GET("event-newsfeed")
        Call<EventLevelNewsFeedModel> getEventNewsFeed(@Query("UserName") String userName, @Query("Password") String password,
                                                       @Query("ConferenceId") int conferenceId, @Query("InitialCount") int initialCount,
                                                       @Query("MaxCount") int maxCount);

        /**
         * Returns a raw JsonElement, not an EventLevelNewsFeedModel, so the caller extracts the
         * post itself.
         */
        @GET("event-newsfeed/single")
        Call<JsonElement> getSingleNewsFeed(@Query("UserName") String userName, @Query("Password") String password,
                                            @Query("ConferenceId") int conferenceId, @Query("NewsFeedId") int newsFeedId);

        /**
         * Comments and likes are fetched whole, with no paging parameters, unlike their
         * white-label counterparts.
         */
        @GET("event-newsfeed/comments")
        Call<List<EventNewsFeedCommentsDetailModel>> getNewsfeedComments(@Query("UserName") String userName, @Query("Password") String password,
                                                                        @Query("ConferenceId") int conferenceId, @Query("NewsFeedId") int newsFeedId);

        @GET("event-newsfeed/likes")
        Call<List<EventNewsFeedLikesDetailModel>> getLikesDetail(@Query("UserName") String userName, @Query("Password") String password,
                                                                @Query("ConferenceId") int conferenceId, @Query("NewsFeedId") int newsFeedId);

        /**
         * A successful reply is also parsed into APIError, so the caller inspects its fields to
         * tell the outcome.
         */
        @POST("event-newsfeed/comment")
        Call<APIError> postNewsfeedComment(@Body Map<String, String> params);

        /**
         * One endpoint serves both liking and unliking; the map body names the post.
         */
        @POST("event-newsfeed/like")
        Call<CommonModel> likeUnlike(@Body Map<String, String> params);

        /**
         * Both deletions use query parameters, not a body. Deleting a comment needs only
         * CommentId, not the post id.
         */
        @POST("event-newsfeed/delete")
        Call<APIError> deleteEventNewsFeed(@Query("UserName") String userName, @Query("Password") String password,
                                           @Query("ConferenceId") int conferenceId, @Query("NewsFeedId") int newsFeedId);

        @POST("event-newsfeed/comment/delete")
        Call<APIError> deleteEventNewsFeedComment(@Query("UserName") String userName, @Query("Password") String password,
                                                  @Query("ConferenceId") int conferenceId, @Query("CommentId") int commentId);

        /**
         * Status, image and video posts differ only in endpoint. Each sends its content as String
         * values in the map body, so image or video data must already be encoded as a string.
         */
        @POST("event-newsfeed/status")
        Call<APIError> postEventNewsFeedStatus(@Body Map<String, String> params);

        @POST("event-newsfeed/image")
        Call<APIError> postEventNewsFeedImage(@Body Map<String, String> params);

        @POST("event-newsfeed/video")
        Call<APIError> postEventNewsFeedVideo(@Body Map<String, String> params);

        /**
         * Edits follow the post calls: a string map body and an APIError reply.
         */
        @POST("event-newsfeed/edit")
        Call<APIError> editEventNewsFeed(@Body Map<String, String> params);

        @POST("event-newsfeed/comment/edit")
        Call<APIError> editEventNewsFeedComment(@Body Map<String, String> params);
    }

    public static EventNewsFeedAPI getApi(Context context) {
        return ApiClient.create(context, EventNewsFeedAPI.class);
    }

    // Kept apart from getApi as its callers name it; both use the one server address (R.string.base_url).
    public static EventNewsFeedAPI getAlternateApi(Context context) {
        return ApiClient.create(context, EventNewsFeedAPI.class);
    }
}
