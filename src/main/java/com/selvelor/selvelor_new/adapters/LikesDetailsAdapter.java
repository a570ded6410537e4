/*
 * Shows one row per person who liked a post, with a name and a photo, from a Realm collection
 * whose element type depends on the route string. onBindViewHolder picks the model class by route
 * and builds the name from it. It then loads the photo with Picasso or sets the placeholder. Row
 * taps go through the bound ViewHolder.onClick to the listener set with setOnItemClickListener,
 * together with the row position.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventNewsFeedLikesDetailModel;
import com.selvelor.selvelor_new.network.response.NewsFeedLikeDetailsModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * The people who liked a post. Route "NewsfeedFragment" holds NewsFeedLikeDetailsModel rows,
 * "EventLevelActivity" holds EventNewsFeedLikesDetailModel rows.
 */
public class LikesDetailsAdapter extends RealmRecyclerViewAdapter {

    /**
     * Used both to format the full-name string and as Picasso's context.
     */
    private BaseActivity context;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it. Any value other than
     * "EventLevelActivity" is read as a news feed like.
     */
    private String route;
    /**
     * May stay null, and taps are then ignored. It is read at tap time, so a listener set after
     * rows exist still applies to them.
     */
    private ItemClickListener listener;

    public LikesDetailsAdapter(BaseActivity context, @Nullable OrderedRealmCollection data,
                               boolean autoUpdate, boolean updateOnModification, String route) {
        super(data, autoUpdate, updateOnModification);
        this.context = context;
        this.route = route;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_likes_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        String name;
        String photoPath;
        if (route.equals("EventLevelActivity")) {
            EventNewsFeedLikesDetailModel like = (EventNewsFeedLikesDetailModel) getData().get(position);
            // Joins first and last name through the string_full_name format resource. The news
            // feed model gives a single name instead.
            name = context.getString(R.string.string_full_name, like.getFirstName(), like.getLastName());
            photoPath = like.getPhotoPath();
        } else {
            NewsFeedLikeDetailsModel like = (NewsFeedLikeDetailsModel) getData().get(position);
            name = like.getPersonName();
            photoPath = like.getPhotoPath();
        }
        holder.textViewName.setText(name);
        // With no photo path the placeholder is set directly; otherwise a recycled row would keep
        // the previous person's photo.
        if (!AppUtils.isNullOrEmpty(photoPath)) {
            // Picasso shows the placeholder while loading and again if the load fails.
            Picasso.with(context).load(AppUtils.getImageUrl(photoPath))
                    .placeholder(R.mipmap.ic_user_placeholder)
                    .error(R.mipmap.ic_user_placeholder)
                    .into(holder.imageViewPhoto);
        } else {
            holder.imageViewPhoto.setImageResource(R.mipmap.ic_user_placeholder);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_layout_like_person_container)
        LinearLayout linearLayoutContainer;

        @BindView(R.id.image_view_like_person_pic)
        ImageView imageViewPhoto;

        @BindView(R.id.text_view_like_person_name)
        TextView textViewName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_layout_like_person_container)
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position in the adapter, not the position
            // it was bound at.
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }
    }
}
