/*
 * Shows newsfeed posts from a Realm collection in a RecyclerView and handles taps on them. Each
 * bind sets the author, time, shortened HTML message, photo or video thumbnail, like state and
 * like and comment counts for the post at that position. The holder's onClick opens screens or
 * bottom sheets directly, while other taps go to a listener set through setOnMenuClickListener. A
 * like tap sends a request and, on success, flips the stored post's like state in an async Realm
 * transaction, then redraws the row. The context must be a BaseActivity and at least one
 * LoginModel must be stored.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.squareup.picasso.Picasso;
import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.YoutubePlayerActivity;
import com.selvelor.selvelor_new.activities.ZoomImageActivity;
import com.selvelor.selvelor_new.fragments.LikesBottomSheetDialogFragment;
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.network.response.NewsFeedListModel;
import com.selvelor.selvelor_new.network.service.NewsfeedService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.Locale;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class NewsfeedAdapter extends RealmRecyclerViewAdapter {

    /**
     * Wherever it is used, this context is cast to BaseActivity, for Realm access, network checks,
     * snackbars, toasts and the fragment manager.
     */
    private Context context;
    private ItemClickListener menuListener;
    /**
     * Every populateHolder call overwrites this, so it only holds the last bound post. Click
     * handlers read the post again by adapter position instead.
     */
    private NewsFeedListModel currentFeed;
    /**
     * Read once in the constructor; index 0 is used as the signed-in user for the admin and
     * restricted checks, so the results must not be empty when binding or clicking.
     */
    private RealmResults<LoginModel> loginResults;
    /*This class holds the newsfeeds */

    public NewsfeedAdapter(Context context, @Nullable OrderedRealmCollection<NewsFeedListModel> data,
                           boolean autoUpdate, boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
        this.context = context;
        // The cast throws ClassCastException if the adapter is built with any context other than a
        // BaseActivity.
        loginResults = ((BaseActivity) context).getRealmManager().findAll(LoginModel.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        populateHolder((ViewHolder) holder, position);

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_newsfeed, parent, false);
        return new ViewHolder(view);
    }

    public void populateHolder(ViewHolder holder, final int position) {
       currentFeed = (NewsFeedListModel) getData().get(position);

        int personId = currentFeed.getPersonId();
        ((BaseActivity) context).getSessionPrefs();
        // The menu icon shows for posts whose person id matches the stored PERSON_ID, with 0 used
        // when none is stored, and for every post when the user is an admin.
        if (personId == PreferenceHelper.getInt("PERSON_ID", 0) || loginResults.get(0).isIsAdmin()) {
            holder.imageViewMenuList.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewMenuList.setVisibility(View.GONE);
        }
        if (currentFeed.getPersonLogo() != null && !currentFeed.getPersonLogo().isEmpty() && !currentFeed.getPersonLogo().equals(null)) {
            Picasso.with(context).load(AppUtils.getImageUrl(currentFeed.getPersonLogo()))
                .placeholder(R.mipmap.ic_user_placeholder)
                .error(R.mipmap.ic_user_placeholder)
                .into(holder.imageViewProfilePhoto);}
        else {
            // When there is no logo path, the placeholder is set directly, which also replaces any
            // image left over in a recycled holder.
            holder.imageViewProfilePhoto.setImageResource( R.mipmap.ic_user_placeholder);
        }

        holder.textViewName.setText(currentFeed.getPersonName());

        try {

            // Formats the posted date with this pattern. On ParseException the stack trace is
            // printed and the time view keeps whatever text it already had.
            holder.textViewTime.setText(AppUtils.formatDate(currentFeed.getPostedDate(),"dd-MM-yyyy hh:mm:ss SSS a", Locale.ENGLISH));

        } catch (ParseException e) {
            e.printStackTrace();
        }


        //CHECK IF DATA IS PRESENT
        if (!currentFeed.getMessage().isEmpty()) {
            String fullText = currentFeed.getMessage();
            // Only messages longer than 100 characters are cut. For example, a 150-character
            // message becomes its first 100 characters, then "...", then the view-more anchor,
            // while a message of exactly 100 characters stays whole.
            if(fullText.length()>100) {
               String  text = fullText.substring(0, 100) + "...";
                String more = "<a href='#'>view more</a>";

              fullText = text + more;
            }
            holder.textViewMessage.setVisibility(View.VISIBLE);
            // The photo is hidden here, but the photo and video checks below run after this block
            // and may show it again.
            holder.imageViewPhoto.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Only the first "<br/>" is removed before the text is parsed as HTML. API 24 and
                // above get the explicit legacy mode flag; older versions use the single-argument
                // form.
                holder.textViewMessage.setText(Html.fromHtml(fullText.replaceFirst("<br/>",""), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.textViewMessage.setText(Html.fromHtml(fullText.replaceFirst("<br/>","")));
            }

        } else {
            holder.textViewMessage.setVisibility(View.GONE);
        }

        // A photo is shown only when a path is present and the post is also marked as a picture.
        if (!AppUtils.isNullOrEmpty(currentFeed.getPhotoPath()) && currentFeed.isIsPicture()) {
            //- Show image if it is available
            holder.imageViewPhoto.setVisibility(View.VISIBLE);

            Picasso.with(context)
                    .load(AppUtils.getImageUrl(currentFeed.getPhotoPath()))
                    .fit().centerCrop()
                    .into(holder.imageViewPhoto);

        } else {
            // - Hide image view otherwise
            holder.imageViewPhoto.setVisibility(View.GONE);
        }

        // For a video post the photo view shows the video's thumbnail, so this check must stay
        // after the photo block to take effect. The id is the last segment of the URL split on
        // "/": a URL ending in "/a/XYZ" gives "XYZ", whose 0.jpg thumbnail is loaded.
        if(currentFeed.getVideoUrl()!=null && !currentFeed.getVideoUrl().isEmpty() && currentFeed.isIsVideo()){
            holder.imageViewPhoto.setVisibility(View.VISIBLE);
            String[] link = currentFeed.getVideoUrl().split("/");

            holder.mImageViewYoutubeIcon.setVisibility(View.VISIBLE);

            //Load youtube image using url
            Picasso.with(context).load("https://img.youtube.com/vi/" + link[link.length - 1] + "/0.jpg").into(holder.imageViewPhoto);
        }else{
            holder.mImageViewYoutubeIcon.setVisibility(View.GONE);
        }


        //If the feed is liked, we highlight the like button
        if (currentFeed.isIsFeedLiked()) {
            // A liked post gets the selected drawable and colour; otherwise both are reset, since
            // the holder may be recycled from a liked row.
            holder.textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_selected, 0, 0, 0);
            AppUtils.setTextColorRes(holder.textViewLike, R.color.colorFacebook, context);

        } else {
            holder.textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            AppUtils.setTextColorRes(holder.textViewLike, R.color.icon_unselected_Color, context);
        }


        if (currentFeed.isIsFeedCommented()) {
            AppUtils.setTextColorRes(holder.textViewComment, R.color.icon_unselected_Color, context);
        } else {
            AppUtils.setTextColorRes(holder.textViewComment, R.color.icon_unselected_Color, context);
        }

        // The count row is set here from likes alone, and the comment check below may make it
        // visible again. With 0 likes and 3 comments, the row goes GONE, then VISIBLE showing only
        // the comment views. With 2 likes and 0 comments, it stays VISIBLE with the comment views
        // hidden.
        if (currentFeed.getLikesCount() > 0) {

            holder.mLinearLayoutCount.setVisibility(View.VISIBLE);

            holder.textViewLikesCount.setVisibility(View.VISIBLE);

            holder.imageViewLikeIcon.setVisibility(View.VISIBLE);

            holder.textViewLikesCount.setText(String.valueOf(currentFeed.getLikesCount()));

        } else {

            holder.mLinearLayoutCount.setVisibility(View.GONE);

            holder.textViewLikesCount.setVisibility(View.GONE);

            holder.imageViewLikeIcon.setVisibility(View.GONE);
        }

        //If Comment count is 0, we hide their respective views
        if (currentFeed.getCommentCount() > 0) {
            holder.textViewCommentsCount.setVisibility(View.VISIBLE);

            holder.mLinearLayoutCount.setVisibility(View.VISIBLE);

            holder.imageViewCommentIcon.setVisibility(View.VISIBLE);

            holder.textViewCommentsCount.setText(String.valueOf(currentFeed.getCommentCount()));

        } else {

            holder.imageViewCommentIcon.setVisibility(View.GONE);
            holder.textViewCommentsCount.setVisibility(View.GONE);
        }

    }

    public void setOnMenuClickListener(final ItemClickListener listener) {
        // The listener is read at click time, so it can be set or replaced after the adapter is
        // attached.
        this.menuListener = listener;
    }

    /**
     * This holder is non-static so its handlers can reach the adapter's data, context, listener
     * and loginResults.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind creates the matching binding, which fills the fields and wires
            // onClick and onMenuClick.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.image_view_feed_photo, R.id.text_view_likes_count, R.id.text_view_comments_count,
                R.id.text_view_feed_like, R.id.feed_youtube_play_button, R.id.image_view_like_icon,
                R.id.image_view_comment_icon, R.id.news_feed_user_details})
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.feed_youtube_play_button:
                case R.id.image_view_feed_photo:
                    // The post is read again by adapter position rather than from currentFeed,
                    // which points at whichever row was bound last. A video post starts the player
                    // with the last URL segment as VideoURL; any other post opens the zoom screen
                    // with the photo's full URL as WebURL.
                    if(((NewsFeedListModel) getData().get(getAdapterPosition())).isIsVideo()) {
                        String[] link = ((NewsFeedListModel) getData().get(getAdapterPosition())).getVideoUrl().split("/");
                        context.startActivity(new Intent(context, YoutubePlayerActivity.class).
                                putExtra("VideoURL", link[link.length - 1]));
                    }else{
                        context.startActivity(ZoomImageActivity.getStartIntent(context).putExtra("WebURL",
                            AppUtils.getImageUrl(((NewsFeedListModel) getData().get(getAdapterPosition())).getPhotoPath())));
                    }
                    break;

                case R.id.text_view_likes_count:
                case R.id.image_view_like_icon:
                    // Opening the likes list needs a network connection and an unrestricted user.
                    // Restricted users get a snackbar, and without a connection nothing opens
                    // here.
                    if (((BaseActivity) context).isNetworkConnected(true)) {

                        if (!loginResults.get(0).isIsRestricted()) {
                            Bundle mBundle = new Bundle();
                            // The likes sheet receives the post's id and the route name through
                            // its arguments.
                            mBundle.putInt("SelectedFeedId", ((NewsFeedListModel) getData().get(getAdapterPosition())).getPKWhiteLabelNewsFeedId());
                            mBundle.putString("Route","NewsfeedFragment");

                            LikesBottomSheetDialogFragment mLikesBottomSheetDialogFragment = new LikesBottomSheetDialogFragment();
                            mLikesBottomSheetDialogFragment.setArguments(mBundle);
                            mLikesBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "Likes Bottom Sheet Dialog Fragment");
                        }else{
                            ((BaseActivity) context).showSnackbar(((BaseActivity) context).getStringSafe(R.string.restrction_message));
                        }

                    }
                    break;

                case R.id.news_feed_user_details:
                    // Unlike the likes list, the profile sheet opens without a network check; only
                    // the restricted flag is tested.
                    if (!loginResults.get(0).isIsRestricted()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("PersonId", ((NewsFeedListModel) getData().get(getAdapterPosition())).getPersonId());

                        ProfileBottomSheetDialogFragment mProfileBottomSheetDialogFragment = new ProfileBottomSheetDialogFragment();
                        mProfileBottomSheetDialogFragment.setArguments(bundle);
                        mProfileBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                    } else {
                        ((BaseActivity) context).showSnackbar(((BaseActivity) context).getStringSafe(R.string.restrction_message));
                    }
                    break;
                case R.id.text_view_feed_like:
                    if (((BaseActivity) context).isNetworkConnected(true)) {
                        if (!loginResults.get(0).isIsRestricted()) {
                            // toggleLike gets the position at tap time and uses it again later to
                            // redraw the row.
                            toggleLike(getAdapterPosition());
                        } else {
                            ((BaseActivity) context).showSnackbar(((BaseActivity) context).getStringSafe(R.string.restrction_message));
                        }
                    }
                    break;
            }
        }

        @OnClick({R.id.linear_layout_news_feed_view, R.id.linear_layout_news_feed, R.id.image_view_menu_list,
                R.id.text_view_feed_message, R.id.text_view_comments_count, R.id.text_view_feed_comment,
                R.id.text_view_feed_share, R.id.image_view_comment_icon})
        public void onMenuClick(View view) {
            // Menu-type taps are passed on with the tapped view, so the listener tells them apart
            // by view id. Nothing happens if no listener is set.
            if (menuListener != null) menuListener.onItemClick(view, getAdapterPosition());
        }
    }

    //Like Unlike a feed
    /*************
    * @param index
    *              This holds the index of the post
    ***********/
    private void toggleLike(final int index) {
        // Only ArrayIndexOutOfBoundsException is caught and logged; any other exception
        // propagates.
        try {
            // The transaction captures the post's id, not its index, so it finds the stored post
            // even if the list changed before the response arrived.
            final int feedId = ((NewsFeedListModel) getData().get(index)).getPKWhiteLabelNewsFeedId();
            // Sends the stored USER_NAME and PASSWORD (empty strings if not stored), the
            // white-label id resource and the post id. enqueue runs the call asynchronously and
            // delivers the result to the callback.
            NewsfeedService.getApi(context).likeUnlike(
                    PreferenceHelper.getString("USER_NAME", ""),
                    PreferenceHelper.getString("PASSWORD", ""),
                    context.getResources().getString(R.string.white_labeled_id),
                    ((NewsFeedListModel) getData().get(index)).getPKWhiteLabelNewsFeedId())
                    .enqueue(new Callback<CommonModel>() {
                        @Override
                        public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                            // A non-success response shows ErrorUtils' message as a toast and
                            // leaves the stored post unchanged.
                            if (response.isSuccessful()) {
                                ((BaseActivity) context).getRealm().executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        NewsFeedListModel feed = realm.where(NewsFeedListModel.class)
                                                .equalTo("PKWhiteLabelNewsFeedId", feedId).findFirst();
                                        if (feed != null) {
                                            // The flag and the count change together. For example,
                                            // a post not liked with 4 likes becomes liked with 5,
                                            // and a liked post with 5 becomes not liked with 4.
                                            feed.setIsFeedLiked(!feed.isIsFeedLiked());
                                            int count = feed.isIsFeedLiked() ? feed.getLikesCount() + 1 : feed.getLikesCount() - 1;
                                            feed.setLikesCount(count);
                                            realm.copyToRealmOrUpdate(feed);
                                        }
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {

                                        // Runs once the transaction has committed and redraws the
                                        // row at the index captured at tap time.
                                        notifyItemChanged(index);
                                    }
                                });
                            } else {
                                ((BaseActivity) context).showToast(ErrorUtils.getErrorMessage(response, context));
                            }
                        }

                        // A failed call leaves the post and its row unchanged and shows no
                        // message.
                        @Override
                        public void onFailure(Call<CommonModel> call, Throwable t) {

                        }
                    });
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error("ArrayIndexOutOfBoundsException");
        }
    }

}
