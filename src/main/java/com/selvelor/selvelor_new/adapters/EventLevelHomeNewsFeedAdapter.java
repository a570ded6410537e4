/*
 * Turns a list of news-feed posts into rows for a preview list. Each bind loads the author's
 * photo, sets the name and renders the message's HTML. Each holder reports taps with the position
 * looked up at tap time. Nothing is filtered or sorted here.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventLevelNewsFeedModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * News preview on the event's about screen: author photo, name and message of each post. A tap is
 * passed on with the row view and the position.
 */
public class EventLevelHomeNewsFeedAdapter extends RecyclerView.Adapter<EventLevelHomeNewsFeedAdapter.HomeNewsFeedViewHolder> {

    private Context context;
    /**
     * Rows follow this list's order, and a null list gives none.
     */
    private List<EventLevelNewsFeedModel.ServiceFeedsBean> feeds;
    /**
     * Optional. Taps do nothing until setItemClickListener is called.
     */
    private ItemClickListener itemClickListener;

    public EventLevelHomeNewsFeedAdapter(Context context, List<EventLevelNewsFeedModel.ServiceFeedsBean> feeds) {
        this.context = context;
        this.feeds = feeds;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public HomeNewsFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeNewsFeedViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_news_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNewsFeedViewHolder holder, int position) {
        EventLevelNewsFeedModel.ServiceFeedsBean feed = feeds.get(position);
        // The photo path goes through AppUtils.getImageUrl. The user placeholder is shown while
        // loading and when the download fails.
        if (!AppUtils.isNullOrEmpty(feed.getPersonPhotoPath())) {
            Picasso.with(context).load(AppUtils.getImageUrl(feed.getPersonPhotoPath()))
                    .placeholder(R.mipmap.ic_user_placeholder).error(R.mipmap.ic_user_placeholder)
                    .into(holder.photoView);
        } else {
            // Needed because a recycled row could still show the previous author's photo.
            holder.photoView.setImageResource(R.mipmap.ic_user_placeholder);
        }
        holder.nameView.setText(feed.getFullName());
        // Html.fromHtml turns the markup into styled text, so tags are not shown literally. A null
        // message gives an empty text instead of a failure.
        holder.messageView.setText(feed.getMessage() != null ? Html.fromHtml(feed.getMessage()) : "");
    }

    @Override
    public int getItemCount() {
        return feeds != null ? feeds.size() : 0;
    }

    public class HomeNewsFeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView photoView;
        private TextView nameView;
        private TextView messageView;

        HomeNewsFeedViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.image_view_home_feed_profile_pic);
            nameView = itemView.findViewById(R.id.text_view_home_feed_name);
            messageView = itemView.findViewById(R.id.text_view_home_feed_message);
            // Attached once per holder. getAdapterPosition in onClick gives the row's current
            // position when it is tapped.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
