// Stand-in for Twitter Kit 3.x tweet-ui com.twitter.sdk.android.tweetui.SearchTimeline (tweets matching a
// query), read from the address in the app's setting twitter_search_timeline_url (see BaseTimeline).
package com.twitter.sdk.android.tweetui;

public class SearchTimeline extends BaseTimeline {
    final String query;

    SearchTimeline(String url, String query, Integer maxItemsPerRequest) {
        super(url, maxItemsPerRequest);
        this.query = query;
    }

    public static class Builder {
        private String query;
        private Integer maxItemsPerRequest = 30;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder maxItemsPerRequest(Integer maxItemsPerRequest) {
            this.maxItemsPerRequest = maxItemsPerRequest;
            return this;
        }

        public SearchTimeline build() {
            if (query == null) {
                throw new IllegalStateException("query must not be null");
            }
            return new SearchTimeline(address("twitter_search_timeline_url", query), query, maxItemsPerRequest);
        }
    }
}
