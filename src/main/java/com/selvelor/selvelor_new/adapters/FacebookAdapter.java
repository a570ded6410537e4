/*
 * Fills one row per feed entry with the poster's name, a formatted time, the message and the
 * picture, hiding the message and picture views when their values are empty. ViewHolder finds its
 * views through ButterKnife, and a tap on the picture goes to an optional ItemClickListener with
 * the row position. Each bind sets every view's text or visibility again, since holders are reused
 * for other posts.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.FacebookFeedModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

/**
 * The posts of the app's Facebook page: who posted, when, the text and the picture.
 */
public class FacebookAdapter extends RecyclerView.Adapter<FacebookAdapter.ViewHolder> {

    private BaseActivity context;
    private List<FacebookFeedModel.DataBean> feeds;
    private ItemClickListener listener;

    public FacebookAdapter(BaseActivity context, List<FacebookFeedModel.DataBean> feeds) {
        this.context = context;
        this.feeds = feeds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_facebook_feed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FacebookFeedModel.DataBean feed = feeds.get(position);
        // A post without a from object shows an empty name.
        holder.textViewName.setText(feed.getFrom() != null ? feed.getFrom().getName() : "");
        // Cleared first, so a recycled row never keeps an older time when this post has none.
        holder.textViewTime.setText("");
        if (!AppUtils.isNullOrEmpty(feed.getCreated_time())) {
            try {
                // The pattern expects a date, a literal T, the time to seconds and then a numeric
                // zone offset. On a ParseException the raw string is shown instead.
                holder.textViewTime.setText(AppUtils.formatDate(feed.getCreated_time(), "yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH));
            } catch (ParseException e) {
                holder.textViewTime.setText(feed.getCreated_time());
            }
        }
        if (!AppUtils.isNullOrEmpty(feed.getMessage())) {
            holder.textViewMessage.setVisibility(View.VISIBLE);
            holder.textViewMessage.setText(feed.getMessage());
        } else {
            holder.textViewMessage.setVisibility(View.GONE);
        }
        // The picture address passes through AppUtils.formatUrl before loading; the placeholder
        // shows while loading and on error.
        if (!AppUtils.isNullOrEmpty(feed.getFull_picture())) {
            holder.imageViewPhoto.setVisibility(View.VISIBLE);
            Picasso.with(context).load(AppUtils.formatUrl(feed.getFull_picture()))
                    .placeholder(R.drawable.ic_placeholder_24dp)
                    .error(R.drawable.ic_placeholder_24dp)
                    .into(holder.imageViewPhoto);
        } else {
            holder.imageViewPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return feeds != null ? feeds.size() : 0;
    }

    /**
     * May be set at any time, because the holder reads the field when a tap happens.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_facebook_name)
        TextView textViewName;

        @BindView(R.id.text_view_facebook_time)
        TextView textViewTime;

        @BindView(R.id.text_view_facebook_message)
        TextView textViewMessage;

        @BindView(R.id.image_view_facebook_photo)
        ImageView imageViewPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and wires the @OnClick method through
            // FacebookAdapter$ViewHolder_ViewBinding; the fields are not private so that class can
            // set them.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.image_view_facebook_photo)
        public void onClick(View view) {
            // The position is read at tap time; with no listener the tap is ignored.
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }
    }
}
