// Stand-in for Twitter Kit 3.x tweet-ui com.twitter.sdk.android.tweetui.SearchTimeline (tweets matching a
// query). Its Builder has one member the real one lacks, url(String): where the tweets are read from (see
// BaseTimeline).
package com.twitter.sdk.android.tweetui;

public class SearchTimeline extends BaseTimeline {
    final String query;

    SearchTimeline(String url, String query, Integer maxItemsPerRequest) {
        super(url, maxItemsPerRequest);
        this.query = query;
    }

    public static class Builder {
        private String url;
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

        /** Stand-in only: the address this timeline's tweets are read from. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public SearchTimeline build() {
            if (query == null) {
                throw new IllegalStateException("query must not be null");
            }
            return new SearchTimeline(url, query, maxItemsPerRequest);
        }
    }
}
