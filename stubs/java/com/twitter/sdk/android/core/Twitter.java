// Stand-in for Twitter Kit 3.x com.twitter.sdk.android.core.Twitter: holds the configuration given at start, whose
// context the tweet-ui stand-in reads the app's address settings through.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static Twitter instance;
    private final TwitterConfig config;

    private Twitter(TwitterConfig config) {
        this.config = config;
    }

    public static void initialize(TwitterConfig config) {
        instance = new Twitter(config);
        if (config.logger != null && config.debug) {
            config.logger.d("Twitter", "Twitter Kit initialized");
        }
    }

    public static Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public Context getContext(String component) {
        return config.context;
    }
}
