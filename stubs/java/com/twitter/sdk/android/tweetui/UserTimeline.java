// Stand-in for Twitter Kit 3.x tweet-ui com.twitter.sdk.android.tweetui.UserTimeline (a user's tweets). Its
// Builder has one member the real one lacks, url(String): where the tweets are read from (see BaseTimeline).
package com.twitter.sdk.android.tweetui;

public class UserTimeline extends BaseTimeline {
    final String screenName;
    final Boolean includeReplies;
    final Boolean includeRetweets;

    UserTimeline(String url, String screenName, Integer maxItemsPerRequest, Boolean includeReplies,
                 Boolean includeRetweets) {
        super(url, maxItemsPerRequest);
        this.screenName = screenName;
        this.includeReplies = includeReplies;
        this.includeRetweets = includeRetweets;
    }

    public static class Builder {
        private String url;
        private String screenName;
        private Integer maxItemsPerRequest = 30;
        private Boolean includeReplies = false;
        private Boolean includeRetweets = true;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public Builder maxItemsPerRequest(Integer maxItemsPerRequest) {
            this.maxItemsPerRequest = maxItemsPerRequest;
            return this;
        }

        public Builder includeReplies(Boolean includeReplies) {
            this.includeReplies = includeReplies;
            return this;
        }

        public Builder includeRetweets(Boolean includeRetweets) {
            this.includeRetweets = includeRetweets;
            return this;
        }

        /** Stand-in only: the address this timeline's tweets are read from. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(url, screenName, maxItemsPerRequest, includeReplies, includeRetweets);
        }
    }
}
