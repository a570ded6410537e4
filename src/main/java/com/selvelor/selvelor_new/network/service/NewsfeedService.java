/*
 * Declares the white-label news feed requests, keyed by WhiteLabelId rather than a conference id.
 * Reading the feed and a single post identify the reader by PersonId alone. Comments, likes,
 * deletions and the comment and like actions carry UserName and Password as query parameters,
 * while posting and editing send a string map body. getApi and getAlternateApi both return an
 * interface built by the shared ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.NewsFeedCommentsModel;
import com.selvelor.selvelor_new.network.response.NewsFeedLikeDetailsModel;
import com.selvelor.selvelor_new.network.response.NewsFeedListModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The white-label news feed.
 */
public class NewsfeedService {

    public interface NewsfeedAPI {

        /**
         * Pages with the From and To ints, which are always sent even when zero. The reply is a
         * JsonElement that the caller turns into posts.
         */
        @GET("newsfeed")
        Call<JsonElement> getNewsfeed(@Query("PersonId") int personId, @Query("WhiteLabelId") String whiteLabelId,
                                      @Query("From") int from, @Query("To") int to);

        /**
         * Unlike the feed, a single post maps straight onto NewsFeedListModel, with Gson matching
         * JSON keys to field names such as PKWhiteLabelNewsFeedId.
         */
        @GET("newsfeed/single")
        Call<NewsFeedListModel> getSingleNewsFeed(@Query("WhiteLabelId") String whiteLabelId, @Query("PersonId") int personId,
                                                  @Query("NewsFeedId") int newsFeedId);

        /**
         * Deleting a post identifies it by WhiteLabelId and NewsFeedId, with the credentials in
         * the URL.
         */
        @POST("newsfeed/delete")
        Call<APIError> deleteNewsFeed(@Query("UserName") String userName, @Query("Password") String password,
                                      @Query("WhiteLabelId") String whiteLabelId, @Query("NewsFeedId") int newsFeedId);

        /**
         * Comments are paged with the same From and To pair as the feed.
         */
        @GET("newsfeed/comments")
        Call<List<NewsFeedCommentsModel>> getNewsfeedComments(@Query("UserName") String userName, @Query("Password") String password,
                                                             @Query("WhiteLabelId") String whiteLabelId, @Query("NewsFeedId") int newsFeedId,
                                                             @Query("From") int from, @Query("To") int to);

        /**
         * The comment text is a URL-encoded query parameter here, whereas the event feed posts
         * comments in a map body. A null comment leaves the parameter out.
         */
        @POST("newsfeed/comment")
        Call<APIError> postNewsfeedComment(@Query("UserName") String userName, @Query("Password") String password,
                                           @Query("WhiteLabelId") String whiteLabelId, @Query("NewsFeedId") int newsFeedId,
                                           @Query("Comment") String comment);

        /**
         * Deleting a comment needs both NewsFeedId and CommentId, where the event feed needs only
         * CommentId.
         */
        @POST("newsfeed/comment/delete")
        Call<APIError> deleteNewsFeedComment(@Query("UserName") String userName, @Query("Password") String password,
                                             @Query("WhiteLabelId") String whiteLabelId, @Query("NewsFeedId") int newsFeedId,
                                             @Query("CommentId") int commentId);

        /**
         * Likes are paged with From and To like the comments, and come back as a JSON array of
         * NewsFeedLikeDetailsModel.
         */
        @GET("newsfeed/likes")
        Call<List<NewsFeedLikeDetailsModel>> getLikesDetails(@Query("UserName") String userName, @Query("Password") String password,
                                                            @Query("WhiteLabelId") String whiteLabelId, @Query("NewsFeedId") int newsFeedId,
                                                            @Query("From") int from, @Query("To") int to);

        /**
         * Liking and unliking share one endpoint that takes only the post id, so the client does
         * not state which way it goes.
         */
        @POST("newsfeed/like")
        Call<CommonModel> likeUnlike(@Query("UserName") String userName, @Query("Password") String password,
                                     @Query("WhiteLabelId") String whiteLabelId, @Query("NewsFeedId") int newsFeedId);

        /**
         * Status, image and video posts share the string map body and the APIError reply, so any
         * media content must fit a String value.
         */
        @POST("newsfeed/status")
        Call<APIError> postNewsFeedStatus(@Body Map<String, String> params);

        @POST("newsfeed/image")
        Call<APIError> postNewsFeedImage(@Body Map<String, String> params);

        @POST("newsfeed/video")
        Call<APIError> postNewsFeedVideo(@Body Map<String, String> params);

        /**
         * Editing a post or a comment also sends a string map body and reads APIError, even on
         * success.
         */
        @POST("newsfeed/edit")
        Call<APIError> editNewsFeed(@Body Map<String, String> params);

        @POST("newsfeed/comment/edit")
        Call<APIError> editNewsFeedComment(@Body Map<String, String> params);
    }

    public static NewsfeedAPI getApi(Context context) {
        return ApiClient.create(context, NewsfeedAPI.class);
    }

    // Kept apart from getApi as its callers name it; both use the one server address (R.string.base_url).
    public static NewsfeedAPI getAlternateApi(Context context) {
        return ApiClient.create(context, NewsfeedAPI.class);
    }
}
