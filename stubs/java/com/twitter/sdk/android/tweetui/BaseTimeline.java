// Part of the Twitter Kit tweet-ui stand-in: what the timelines share. Instead of Twitter's API, a timeline
// reads its tweets from the app's API stand-in, at the address in the app's string setting that its builder
// names (read through the context Twitter was initialised with): a GET answering a JSON list of
// {id, text, userName, createdAt}, newest first. The result reaches the callback on the main
// looper; the page last loaded is what TweetTimelineRecyclerViewAdapter shows.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

abstract class BaseTimeline implements Timeline<Tweet> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final int maxItemsPerRequest;
    List<Tweet> items = Collections.emptyList();

    BaseTimeline(String url, Integer maxItemsPerRequest) {
        this.url = url;
        this.maxItemsPerRequest = maxItemsPerRequest == null ? 30 : maxItemsPerRequest;
    }

    /** The app's string setting of this name, with arg (encoded) filled in; null when the app has none. */
    static String address(String setting, String arg) {
        Context context = Twitter.getInstance().getContext("com.twitter.sdk.android:tweet-ui");
        int id = context.getResources().getIdentifier(setting, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id, Uri.encode(arg));
    }

    @Override
    public void next(Long sinceId, Callback<TimelineResult<Tweet>> cb) {
        load(sinceId, null, cb);
    }

    @Override
    public void previous(Long maxId, Callback<TimelineResult<Tweet>> cb) {
        load(null, maxId, cb);
    }

    private void load(final Long sinceId, final Long maxId, final Callback<TimelineResult<Tweet>> cb) {
        if (url == null) {
            deliver(cb, null, new TwitterException("No address to load this timeline from"));
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    deliver(cb, null, new TwitterException("HTTP " + response.code()));
                    return;
                }
                List<Tweet> page = new ArrayList<>();
                try {
                    List<Tweet> all = new Gson().fromJson(body, new TypeToken<List<Tweet>>() { }.getType());
                    for (Tweet tweet : all) {
                        if ((sinceId == null || tweet.id > sinceId) && (maxId == null || tweet.id <= maxId)
                                && page.size() < maxItemsPerRequest) {
                            page.add(tweet);
                        }
                    }
                } catch (RuntimeException e) {
                    deliver(cb, null, new TwitterException("Could not read the timeline", e));
                    return;
                }
                deliver(cb, page, null);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, null, new TwitterException(e.getMessage(), e));
            }
        });
    }

    private void deliver(final Callback<TimelineResult<Tweet>> cb, final List<Tweet> page, final TwitterException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    cb.failure(error);
                } else {
                    items = page;
                    cb.success(new Result<>(new TimelineResult<>(page)));
                }
            }
        });
    }
}
