// Stand-in for Twitter Kit 3.x tweet-ui com.twitter.sdk.android.tweetui.Timeline.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;

public interface Timeline<T> {
    void next(Long sinceId, Callback<TimelineResult<T>> cb);

    void previous(Long maxId, Callback<TimelineResult<T>> cb);
}
