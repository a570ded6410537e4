/*
 * Shows an event's news-feed posts in a RecyclerView. Each row shows the author photo and name,
 * the time, a message preview, a photo or YouTube thumbnail, and like and comment counts.
 * onBindViewHolder fills a recycled holder from the list entry at its position. The holder routes
 * taps either to an external ItemClickListener or to local actions: open a video or zoomed image,
 * toggle a like over the network, or show a likes or profile bottom sheet. The adapter keeps the
 * caller's list and changes its entries in place when a like succeeds. Gating flags come from the
 * first EventInfoModel in Realm.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.YoutubePlayerActivity;
import com.selvelor.selvelor_new.activities.ZoomImageActivity;
import com.selvelor.selvelor_new.fragments.LikesBottomSheetDialogFragment;
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.EventLevelNewsFeedModel;
import com.selvelor.selvelor_new.network.service.EventNewsFeedService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.SessionHelper;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Newsfeed adapter
 */
public class EventLevelNewsFeedAdapter extends RecyclerView.Adapter<EventLevelNewsFeedAdapter.NewsFeedViewHolder> {
    /**
     * Must be a BaseActivity. The constructor and the click handlers cast it to that type.
     */
    private Context context;
    /**
     * The caller's list is used directly, not copied. toggleLike changes its entries in place, and
     * a null list shows zero rows.
     */
    private List<EventLevelNewsFeedModel.ServiceFeedsBean> mNewsFeeds;
    /**
     * Holds the entry being bound. It is reassigned on every onBindViewHolder call and means
     * nothing outside that call.
     */
    private EventLevelNewsFeedModel.ServiceFeedsBean mCurrentNewsFeed;
    private ItemClickListener mMenuListener;
    /**
     * Queried once at construction. Only element 0 is read, for its isIsAdmin and
     * isIsMyEventOrCommunity flags.
     */
    private RealmResults<EventInfoModel> mEventInfoResults;

    public EventLevelNewsFeedAdapter(Context context, List<EventLevelNewsFeedModel.ServiceFeedsBean> newsFeeds) {
        this.context = context;
        this.mNewsFeeds = newsFeeds;
        // Throws ClassCastException if the context is not a BaseActivity.
        mEventInfoResults = ((BaseActivity) context).getRealmManager().findAll(EventInfoModel.class);
    }

    /**
     * Sends the stored user name, password, conference id and the post's status id to the
     * likeUnlike endpoint. The local liked flag and count change only after a successful response.
     * The position is captured when the request starts, so the response updates whatever entry
     * sits at that index when it arrives.
     */
    private void toggleLike(final int position) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
            params.put("Password", PreferenceHelper.getString("PASSWORD", ""));
            // The conference id defaults to 0 when no preference is stored, and the request is
            // still sent.
            params.put("ConferenceId", String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
            params.put("NewsFeedId", String.valueOf(mNewsFeeds.get(position).getStatusId()));
            EventNewsFeedService.getApi(context).likeUnlike(params).enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    if (response.isSuccessful()) {
                        // Skips the update if the list reference became null before the response
                        // arrived.
                        if (mNewsFeeds != null) {
                            mNewsFeeds.get(position).setIsFeedLiked(!mNewsFeeds.get(position).isIsFeedLiked());
                            // The count is computed from the flag that was just flipped, so these
                            // two lines must stay in this order. An unliked post with 3 likes
                            // becomes liked with 4; a liked post with 4 becomes unliked with 3.
                            mNewsFeeds.get(position).setLikesCount(mNewsFeeds.get(position).isIsFeedLiked() ? mNewsFeeds.get(position).getLikesCount() + 1 : mNewsFeeds.get(position).getLikesCount() - 1);
                            // The reward-points toast appears only when the post has just become
                            // liked. The points value is the first entry of leaderboard setting 4.
                            if (mNewsFeeds.get(position).isIsFeedLiked()) {
                                ((BaseActivity)context).showCustomToast(context.getString(R.string.string_reward_points_message,
                                        ((BaseActivity)context).getLeaderBoardSettings(4).get(0).getPoints()));
                            }
                            // Re-runs onBindViewHolder for this row so the like icon, colour and
                            // count reflect the new state.
                            notifyItemChanged(position);
                        }
                    }
                    else {
                        ((BaseActivity) context).showToast(ErrorUtils.getErrorMessage(response, context));
                    }
                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {
                }
            });
        }
        catch (ArrayIndexOutOfBoundsException e) {
            Logger.log("ArrayIndexOutOfBoundsException");
        }
    }

    @Override
    public NewsFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve.
        return new NewsFeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_newsfeed, parent, false));
    }
    @Override
    public void onBindViewHolder(final NewsFeedViewHolder holder, final int position) {
        // Holders are recycled, so each block below sets visibility in both branches. Otherwise a
        // row could keep views shown or hidden by the post it displayed before.
        mCurrentNewsFeed = mNewsFeeds.get(position);
            try {
                // The overflow menu icon appears when the post's author matches the session's
                // PERSON_ID (default 0), or when the event's admin flag is set.
                if (mCurrentNewsFeed.getPersonId() == ((BaseActivity) context).getSessionPrefs().getInt("PERSON_ID", 0) || mEventInfoResults.get(0).isIsAdmin()) {
                    holder.imageViewMenuList.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewMenuList.setVisibility(View.GONE);
                }

                // The same placeholder is used while the image loads and if it fails. A missing or
                // empty path shows the placeholder directly.
                if (mCurrentNewsFeed.getPersonPhotoPath() != null && !mCurrentNewsFeed.getPersonPhotoPath().isEmpty() && !mCurrentNewsFeed.getPersonPhotoPath().equals(null)) {
                    Picasso.with(context).load(AppUtils.getImageUrl(mCurrentNewsFeed.getPersonPhotoPath()))
                            .placeholder(R.mipmap.ic_user_placeholder).error(R.mipmap.ic_user_placeholder)
                            .into(holder.imageViewProfilePhoto);

                }
                else {
                    holder.imageViewProfilePhoto.setImageResource(R.mipmap.ic_user_placeholder);
                }

                holder.textViewName.setText(mCurrentNewsFeed.getFullName());

                try {
                    // Formats the post date with the given pattern. On a ParseException the time
                    // text is left as it was.
                    String showTime = AppUtils.formatDate(mCurrentNewsFeed.getDate(),
                            "dd-MM-yyyy hh:mm:ss SSS a", Locale.ENGLISH);
                    holder.textViewTime.setText(showTime);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }

                // getMessage must not return null here, because isEmpty is called on it directly.
                if (!mCurrentNewsFeed.getMessage().isEmpty()) {
                    String previewMessage;
                    String fullMessage = mCurrentNewsFeed.getMessage();
                    // Messages longer than 100 characters are cut to their first 100, then "..."
                    // and a "view more" anchor are appended. A 150-character message therefore
                    // shows 100 characters, the ellipsis and the link. Shorter messages are shown
                    // in full.
                    if (fullMessage.length() > 100) {
                        previewMessage = fullMessage.substring(0, 100) + "...";
                        previewMessage = previewMessage + "<a href='" + "#" +
                                "'>view more</a>";
                    } else {
                        previewMessage = fullMessage;
                    }
                    holder.textViewMessage.setVisibility(View.VISIBLE);
                    // The photo is hidden here, but the photo and video blocks below may show it
                    // again.
                    holder.imageViewPhoto.setVisibility(View.GONE);

                    // API 24 and above use FROM_HTML_MODE_LEGACY; older versions use the
                    // single-argument overload. In both cases the first "<br/>" is removed before
                    // parsing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.textViewMessage.setText(Html.fromHtml(previewMessage.replaceFirst("<br/>", ""), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.textViewMessage.setText(Html.fromHtml(previewMessage.replaceFirst("<br/>", "")));
                    }
                } else {
                    holder.textViewMessage.setVisibility(View.GONE);

                }

                // The photo is shown only when it has a path and the post's photo-update flag is
                // set. The cache policies skip both the memory and network caches, so the image is
                // fetched again on every bind.
                if (!AppUtils.isNullOrEmpty(mCurrentNewsFeed.getPhotoPath()) && mCurrentNewsFeed.isIsPhotoUpdate()) {
                    holder.imageViewPhoto.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(AppUtils.getImageUrl(mCurrentNewsFeed.getPhotoPath()))
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                            .centerCrop().into(holder.imageViewPhoto);
                } else {
                    holder.imageViewPhoto.setVisibility(View.GONE);
                }

                // Video posts reuse imageViewPhoto for a thumbnail. The video id is the last
                // segment after splitting the URL on "/", so a URL ending in "/abc123" gives
                // "abc123". This block runs after the photo block, so the thumbnail replaces the
                // photo when both flags are set.
                if (mCurrentNewsFeed.getYouTubeUrl() != null && !mCurrentNewsFeed.getYouTubeUrl().isEmpty() && mCurrentNewsFeed.isIsVideoUpdate()) {
                    holder.imageViewPhoto.setVisibility(View.VISIBLE);
                    String[] videoPath = mCurrentNewsFeed.getYouTubeUrl().split("/");
                    holder.mImageViewYoutubeIcon.setVisibility(View.VISIBLE);
                    Picasso.with(context).load("https://img.youtube.com/vi/" + videoPath[videoPath.length - 1] + "/0.jpg").into(holder.imageViewPhoto);
                } else {
                    holder.mImageViewYoutubeIcon.setVisibility(View.GONE);
                }


                // Liked posts get the selected icon and colorFacebook text. Other posts get the
                // plain icon and the unselected colour.
                if (mCurrentNewsFeed.isIsFeedLiked()) {
                    holder.textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_selected, 0, 0, 0);
                    AppUtils.setTextColorRes(holder.textViewLike, R.color.colorFacebook, context);
                }
                else {
                    holder.textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                    AppUtils.setTextColorRes(holder.textViewLike, R.color.icon_unselected_Color, context);
                }

                if (mCurrentNewsFeed.isIsFeedCommented()) {
                    AppUtils.setTextColorRes(holder.textViewComment, R.color.icon_unselected_Color, context);
                }
                else {
                    AppUtils.setTextColorRes(holder.textViewComment, R.color.icon_unselected_Color, context);
                }


                // The likes block runs first and may hide the shared count row. The comments block
                // can show it again, and its else branch never hides it. So the row is hidden only
                // when both counts are zero or less.
                if (mCurrentNewsFeed.getLikesCount() > 0) {
                    holder.mLinearLayoutCount.setVisibility(View.VISIBLE);
                    holder.textViewLikesCount.setVisibility(View.VISIBLE);
                    holder.imageViewLikeIcon.setVisibility(View.VISIBLE);
                    holder.textViewLikesCount.setText(String.valueOf(mCurrentNewsFeed.getLikesCount()));

                } else {
                    holder.mLinearLayoutCount.setVisibility(View.GONE);
                    holder.textViewLikesCount.setVisibility(View.GONE);
                    holder.imageViewLikeIcon.setVisibility(View.GONE);
                }

                if (mCurrentNewsFeed.getCommentsCount() > 0) {
                    holder.textViewCommentsCount.setVisibility(View.VISIBLE);
                    holder.mLinearLayoutCount.setVisibility(View.VISIBLE);
                    holder.imageViewCommentIcon.setVisibility(View.VISIBLE);
                    holder.textViewCommentsCount.setText(String.valueOf(mCurrentNewsFeed.getCommentsCount()));
                } else {
                    holder.imageViewCommentIcon.setVisibility(View.GONE);
                    holder.textViewCommentsCount.setVisibility(View.GONE);
                }

            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }

    /**
     * May be left unset. onMenuClick checks for null before forwarding a tap.
     */
    public void setMenuClickListener(ItemClickListener menuClickListener) {
        this.mMenuListener = menuClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mNewsFeeds != null ? mNewsFeeds.size() : 0;
    }

    /**
     * Declared as an inner class so its click handlers can read the adapter's list, context, Realm
     * results and menu listener.
     */
    public class NewsFeedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_layout_news_feed_view)
        LinearLayout linearLayout;
        @BindView(R.id.linear_layout_news_feed_container)
        LinearLayout linearLayoutContainer;
        @BindView(R.id.linear_layout_news_feed)
        LinearLayout linearLayoutFeed;
        @BindView(R.id.image_view_feed_profile_pic)
        ImageView imageViewProfilePhoto;
        @BindView(R.id.text_view_feed_name)
        TextView textViewName;
        @BindView(R.id.text_view_feed_time)
        TextView textViewTime;
        @BindView(R.id.image_view_menu_list)
        ImageView imageViewMenuList;
        @BindView(R.id.text_view_feed_message)
        TextView textViewMessage;
        @BindView(R.id.image_view_feed_photo)
        ImageView imageViewPhoto;
        @BindView(R.id.text_view_likes_count)
        TextView textViewLikesCount;
        @BindView(R.id.text_view_comments_count)
        TextView textViewCommentsCount;
        @BindView(R.id.linear_layout_feed_action)
        LinearLayout linearLayoutAction;
        @BindView(R.id.text_view_feed_like)
        TextView textViewLike;
        @BindView(R.id.text_view_feed_comment)
        TextView textViewComment;
        @BindView(R.id.text_view_feed_share)
        TextView textViewShare;
        @BindView(R.id.feed_youtube_play_button)
        MaterialIconView mImageViewYoutubeIcon;
        @BindView(R.id.like_comment_count)
        LinearLayout mLinearLayoutCount;
        @BindView(R.id.image_view_like_icon)
        ImageView imageViewLikeIcon;
        @BindView(R.id.image_view_comment_icon)
        ImageView imageViewCommentIcon;


        public NewsFeedViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row and attaches the @OnClick handlers through
            // the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The comments count and the comment icon appear in both this list and onClick's, so a tap
         * on either runs both methods.
         */
        @OnClick({R.id.linear_layout_news_feed_view, R.id.linear_layout_news_feed, R.id.image_view_menu_list,
                R.id.text_view_feed_message, R.id.text_view_comments_count, R.id.text_view_feed_comment,
                R.id.text_view_feed_share, R.id.image_view_comment_icon})
        public void onMenuClick(View view) {
            if (mMenuListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a removal
                // awaits layout. That value is passed to the listener unchanged.
                mMenuListener.onItemClick(view, getAdapterPosition());
            }
        }

        @OnClick({R.id.image_view_feed_photo, R.id.text_view_likes_count, R.id.text_view_comments_count,
                R.id.text_view_feed_like, R.id.feed_youtube_play_button, R.id.image_view_like_icon,
                R.id.image_view_comment_icon, R.id.news_feed_user_details})
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.image_view_feed_photo:
                case R.id.feed_youtube_play_button:
                    // The photo and the play button share one case, and the post's video flag
                    // decides what opens. Video posts start YoutubePlayerActivity with the last
                    // URL segment as the id. Other posts open ZoomImageActivity with the full
                    // image URL.
                    if (mNewsFeeds.get(getAdapterPosition()).isIsVideoUpdate()) {
                        String[] videoPath = mNewsFeeds.get(getAdapterPosition()).getYouTubeUrl().split("/");
                        context.startActivity(new Intent(context, YoutubePlayerActivity.class)
                                .putExtra("VideoURL", videoPath[videoPath.length - 1]));
                    } else {
                        context.startActivity(ZoomImageActivity.getStartIntent(context)
                                .putExtra("WebURL", AppUtils.getImageUrl(mNewsFeeds.get(getAdapterPosition()).getPhotoPath())));
                    }
                    break;
                case R.id.text_view_feed_like:

                    // Nothing happens unless the activity's network check passes. Even then, a
                    // like is sent only for entries whose first event-info flag is set; otherwise
                    // SessionHelper handles the restricted access.
                    if (((BaseActivity) context).isNetworkConnected(true)) {
                        if (mEventInfoResults.get(0).isIsMyEventOrCommunity()) {
                            toggleLike(getAdapterPosition());
                        }
                        else SessionHelper.getInstance().handleRestrictedAccess(context);
                    }

                    break;

                case R.id.image_view_like_icon:
                case R.id.text_view_likes_count:

                    if (((BaseActivity) context).isNetworkConnected(true)) {
                        // Opens the likes bottom sheet with the post's status id and a fixed route
                        // name. If the event flag is not set, a restriction snackbar is shown
                        // instead.
                        if (mEventInfoResults.get(0).isIsMyEventOrCommunity()) {
                            Bundle args = new Bundle();
                            args.putInt("SelectedFeedId", mNewsFeeds.get(getAdapterPosition()).getStatusId());
                            args.putString("Route", "EventLevelActivity");
                            LikesBottomSheetDialogFragment bottomSheetDialogFragment = new LikesBottomSheetDialogFragment();
                            bottomSheetDialogFragment.setArguments(args);
                            bottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "Likes Bottom Sheet Dialog Fragment");
                        } else {
                            ((BaseActivity) context).showSnackbar(((BaseActivity)context).getStringSafe(R.string.restrction_message));
                        }
                    }
                    break;

                case R.id.news_feed_user_details:
                    // Unlike the like cases, the profile sheet opens without a network check. It
                    // receives the author's person id and uses the same event flag gate.
                    if (mEventInfoResults.get(0).isIsMyEventOrCommunity()) {
                        Bundle args = new Bundle();
                        args.putInt("PersonId", mNewsFeeds.get(getAdapterPosition()).getPersonId());
                        ProfileBottomSheetDialogFragment bottomSheetDialogFragment = new ProfileBottomSheetDialogFragment();
                        bottomSheetDialogFragment.setArguments(args);
                        bottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                        break;
                    } else {
                        SessionHelper.getInstance().handleRestrictedAccess(context);
                        break;
                    }
            }
        }
    }


}
