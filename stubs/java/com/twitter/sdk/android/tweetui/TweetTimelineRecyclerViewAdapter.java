// Stand-in for Twitter Kit 3.x tweet-ui com.twitter.sdk.android.tweetui.TweetTimelineRecyclerViewAdapter: lists a
// timeline's tweets, each as the author's name over the tweet's text. It shows the page the timeline loaded
// last, and loads the newest page itself when there is none yet.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.List;

public class TweetTimelineRecyclerViewAdapter
        extends RecyclerView.Adapter<TweetTimelineRecyclerViewAdapter.TweetViewHolder> {

    protected final Context context;
    protected final int styleResId;
    private List<Tweet> tweets;

    protected TweetTimelineRecyclerViewAdapter(Context context, Timeline<Tweet> timeline, int styleResId) {
        this.context = context;
        // styleResId is stored but never applied to the rows in this stub, while the Twitter Kit
        // adapter uses it to style each tweet view.
        this.styleResId = styleResId;
        if (timeline instanceof BaseTimeline && !((BaseTimeline) timeline).items.isEmpty()) {
            tweets = ((BaseTimeline) timeline).items;
        } else {
            timeline.next(null, new Callback<TimelineResult<Tweet>>() {
                @Override
                public void success(Result<TimelineResult<Tweet>> result) {
                    tweets = result.data.items;
                    notifyDataSetChanged();
                }

                @Override
                public void failure(TwitterException exception) {
                }
            });
        }
    }

    @Override
    public TweetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        TextView text = new TextView(context);
        layout.addView(name);
        layout.addView(text);
        return new TweetViewHolder(layout, name, text);
    }

    @Override
    public void onBindViewHolder(TweetViewHolder holder, int position) {
        // Only the one loaded page is shown here; the Twitter Kit adapter also fetches older
        // tweets as the list is scrolled near its end.
        Tweet tweet = tweets.get(position);
        holder.name.setText(tweet.userName);
        holder.text.setText(tweet.text);
    }

    @Override
    public int getItemCount() {
        return tweets == null ? 0 : tweets.size();
    }

    public static final class TweetViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView text;

        TweetViewHolder(LinearLayout itemView, TextView name, TextView text) {
            super(itemView);
            this.name = name;
            this.text = text;
        }
    }

    public static class Builder {
        private final Context context;
        private Timeline<Tweet> timeline;
        private int styleResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTimeline(Timeline<Tweet> timeline) {
            this.timeline = timeline;
            return this;
        }

        public Builder setViewStyle(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public TweetTimelineRecyclerViewAdapter build() {
            if (timeline == null) {
                throw new IllegalArgumentException("Timeline must not be null");
            }
            return new TweetTimelineRecyclerViewAdapter(context, timeline, styleResId);
        }
    }
}
