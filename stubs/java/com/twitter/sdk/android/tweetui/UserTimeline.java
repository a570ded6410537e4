// Stand-in for Twitter Kit 3.x tweet-ui com.twitter.sdk.android.tweetui.UserTimeline (a user's tweets), read from
// the address in the app's setting twitter_user_timeline_url (see BaseTimeline).
package com.twitter.sdk.android.tweetui;

public class UserTimeline extends BaseTimeline {
    final String screenName;
    final Boolean includeReplies;
    final Boolean includeRetweets;

    UserTimeline(String url, String screenName, Boolean includeReplies, Boolean includeRetweets) {
        // No page size is passed; the Twitter Kit builder also takes maxItemsPerRequest and
        // userId, which this stub does not offer.
        super(url, null);
        this.screenName = screenName;
        this.includeReplies = includeReplies;
        this.includeRetweets = includeRetweets;
    }

    public static class Builder {
        private String screenName;
        private Boolean includeReplies = false;
        private Boolean includeRetweets = true;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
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

        public UserTimeline build() {
            return new UserTimeline(address("twitter_user_timeline_url", screenName), screenName, includeReplies,
                    includeRetweets);
        }
    }
}
