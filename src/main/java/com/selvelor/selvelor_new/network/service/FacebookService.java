/*
 * Declares three requests whose parameters let them chain: an access token from client id, secret
 * and grant type; a page's id looked up by page name with that token; then that id's posts with a
 * fields list. Path values are URL-encoded by Retrofit, so a slash in a page name stays inside one
 * path segment. Every reply is a raw JsonElement.
 */
package com.selvelor.selvelor_new.network.service;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The page feed that FacebookFragment reads; the fragment builds its own Retrofit for it.
 */
public class FacebookService {

    public interface FacebookAPI {

        @GET("oauth/access_token")
        Call<JsonElement> getAccessToken(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                                         @Query("grant_type") String grantType);

        @GET("{page}")
        Call<JsonElement> getFacebookId(@Path("page") String pageName, @Query("access_token") String accessToken);

        @GET("{id}/posts")
        Call<JsonElement> getFacebookFeeds(@Path("id") String pageId, @Query("fields") String fields,
                                           @Query("access_token") String accessToken);
    }
}
