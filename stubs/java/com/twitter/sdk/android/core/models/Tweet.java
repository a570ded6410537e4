// Stand-in for Twitter Kit 3.x com.twitter.sdk.android.core.models.Tweet, as read from the app's API stand-in:
// a JSON object {id, text, userName, createdAt}.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final long id;
    public final String text;
    public final String userName;
    public final String createdAt;

    public Tweet(long id, String text, String userName, String createdAt) {
        this.id = id;
        this.text = text;
        this.userName = userName;
        this.createdAt = createdAt;
    }
}
