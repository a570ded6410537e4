// Stand-in for Twitter Kit 3.x tweet-ui com.twitter.sdk.android.tweetui.TimelineResult: one loaded page.
package com.twitter.sdk.android.tweetui;

import java.util.List;

public class TimelineResult<T> {
    public final List<T> items;

    public TimelineResult(List<T> items) {
        this.items = items;
    }
}
