/*
 * Binds a news-feed row's views to the fields of EventLevelNewsFeedAdapter.NewsFeedViewHolder by
 * resource id, and attaches click listeners that forward taps to the holder's onMenuClick or
 * onClick. The constructor looks up each required view in the inflated row, casts it to the
 * field's type and assigns it. Every view that gets a listener is also stored in a field here, so
 * that unbind can detach that listener later. Calls must follow one order: construct once, then
 * call unbind at most once, because a second unbind throws. Two views, the comments count and the
 * comment icon, call both handlers in turn, onClick first.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class EventLevelNewsFeedAdapter$NewsFeedViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound until unbind runs. A null value means the bindings were already
     * cleared, and unbind checks for that.
     */
    private EventLevelNewsFeedAdapter.NewsFeedViewHolder target;
    /**
     * This field and the ones below keep references only to views that received a click listener,
     * so unbind can remove those listeners. Views bound without a listener have no entry here: the
     * container, profile photo, name, time, action row and count row. The user-details view has an
     * entry here but no holder field.
     */
    private View viewLinearLayout;
    private View viewLinearLayoutFeed;
    private View viewMenuList;
    private View viewMessage;
    private View viewPhoto;
    private View viewLikesCount;
    private View viewLike;
    private View viewComment;
    private View viewShare;
    private View viewYoutubeIcon;
    private View viewLikeIcon;
    private View viewCommentsCount;
    private View viewCommentIcon;
    private View viewUserDetails;

    @UiThread
    public EventLevelNewsFeedAdapter$NewsFeedViewHolder_ViewBinding(final EventLevelNewsFeedAdapter.NewsFeedViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.linear_layout_news_feed_view, "field 'linearLayout' and method 'onMenuClick'");
        target.linearLayout = Utils.castView(view, R.id.linear_layout_news_feed_view, "field 'linearLayout'", LinearLayout.class);
        viewLinearLayout = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it, so a quick double tap reaches onMenuClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        // No handler is attached to the container, so only the holder field is set and no
        // reference is kept for unbind.
        target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_news_feed_container, "field 'linearLayoutContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_layout_news_feed, "field 'linearLayoutFeed' and method 'onMenuClick'");
        target.linearLayoutFeed = Utils.castView(view, R.id.linear_layout_news_feed, "field 'linearLayoutFeed'", LinearLayout.class);
        viewLinearLayoutFeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        target.imageViewProfilePhoto = Utils.findRequiredViewAsType(source, R.id.image_view_feed_profile_pic, "field 'imageViewProfilePhoto'", ImageView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_feed_name, "field 'textViewName'", TextView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.text_view_feed_time, "field 'textViewTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_view_menu_list, "field 'imageViewMenuList' and method 'onMenuClick'");
        target.imageViewMenuList = Utils.castView(view, R.id.image_view_menu_list, "field 'imageViewMenuList'", ImageView.class);
        viewMenuList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_feed_message, "field 'textViewMessage' and method 'onMenuClick'");
        target.textViewMessage = Utils.castView(view, R.id.text_view_feed_message, "field 'textViewMessage'", TextView.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        // A tap on the photo goes to onClick. That method opens the video player or the zoomed
        // image, depending on the feed's video flag.
        view = Utils.findRequiredView(source, R.id.image_view_feed_photo, "field 'imageViewPhoto' and method 'onClick'");
        target.imageViewPhoto = Utils.castView(view, R.id.image_view_feed_photo, "field 'imageViewPhoto'", ImageView.class);
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_likes_count, "field 'textViewLikesCount' and method 'onClick'");
        target.textViewLikesCount = Utils.castView(view, R.id.text_view_likes_count, "field 'textViewLikesCount'", TextView.class);
        viewLikesCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view runs both handlers. onClick has no case for the comments-count id, so in
        // practice only onMenuClick passes the tap to the adapter's menu listener.
        view = Utils.findRequiredView(source, R.id.text_view_comments_count, "field 'textViewCommentsCount', method 'onClick', and method 'onMenuClick'");
        target.textViewCommentsCount = Utils.castView(view, R.id.text_view_comments_count, "field 'textViewCommentsCount'", TextView.class);
        viewCommentsCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onMenuClick(p0);
            }
        });
        target.linearLayoutAction = Utils.findRequiredViewAsType(source, R.id.linear_layout_feed_action, "field 'linearLayoutAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_view_feed_like, "field 'textViewLike' and method 'onClick'");
        target.textViewLike = Utils.castView(view, R.id.text_view_feed_like, "field 'textViewLike'", TextView.class);
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_feed_comment, "field 'textViewComment' and method 'onMenuClick'");
        target.textViewComment = Utils.castView(view, R.id.text_view_feed_comment, "field 'textViewComment'", TextView.class);
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_feed_share, "field 'textViewShare' and method 'onMenuClick'");
        target.textViewShare = Utils.castView(view, R.id.text_view_feed_share, "field 'textViewShare'", TextView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        // The play button shares the photo's case in onClick, so both views open the same video or
        // image.
        view = Utils.findRequiredView(source, R.id.feed_youtube_play_button, "field 'mImageViewYoutubeIcon' and method 'onClick'");
        target.mImageViewYoutubeIcon = Utils.castView(view, R.id.feed_youtube_play_button, "field 'mImageViewYoutubeIcon'", MaterialIconView.class);
        viewYoutubeIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The count row has no listener. Its visibility is driven from the like and comment counts
        // in onBindViewHolder.
        target.mLinearLayoutCount = Utils.findRequiredViewAsType(source, R.id.like_comment_count, "field 'mLinearLayoutCount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.image_view_like_icon, "field 'imageViewLikeIcon' and method 'onClick'");
        target.imageViewLikeIcon = Utils.castView(view, R.id.image_view_like_icon, "field 'imageViewLikeIcon'", ImageView.class);
        viewLikeIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view calls onClick and then onMenuClick, like the comments count above. onClick
        // ignores this id as well.
        view = Utils.findRequiredView(source, R.id.image_view_comment_icon, "field 'imageViewCommentIcon', method 'onClick', and method 'onMenuClick'");
        target.imageViewCommentIcon = Utils.castView(view, R.id.image_view_comment_icon, "field 'imageViewCommentIcon'", ImageView.class);
        viewCommentIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onMenuClick(p0);
            }
        });
        // The user-details area has no holder field. It is looked up only to attach the listener,
        // and onClick opens a profile sheet from it.
        view = Utils.findRequiredView(source, R.id.news_feed_user_details, "method 'onClick'");
        viewUserDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field set to null before any clearing. This is
        // what makes a repeated unbind fail the null check.
        EventLevelNewsFeedAdapter.NewsFeedViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every holder field drops the holder's references to this row's views.
        target.linearLayout = null;
        target.linearLayoutContainer = null;
        target.linearLayoutFeed = null;
        target.imageViewProfilePhoto = null;
        target.textViewName = null;
        target.textViewTime = null;
        target.imageViewMenuList = null;
        target.textViewMessage = null;
        target.imageViewPhoto = null;
        target.textViewLikesCount = null;
        target.textViewCommentsCount = null;
        target.linearLayoutAction = null;
        target.textViewLike = null;
        target.textViewComment = null;
        target.textViewShare = null;
        target.mImageViewYoutubeIcon = null;
        target.mLinearLayoutCount = null;
        target.imageViewLikeIcon = null;
        target.imageViewCommentIcon = null;

        // Removing each listener also drops the anonymous listener's reference to the holder. The
        // view fields are then nulled so this object keeps no view alive.
        viewLinearLayout.setOnClickListener(null);
        viewLinearLayout = null;
        viewLinearLayoutFeed.setOnClickListener(null);
        viewLinearLayoutFeed = null;
        viewMenuList.setOnClickListener(null);
        viewMenuList = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewLikesCount.setOnClickListener(null);
        viewLikesCount = null;
        viewCommentsCount.setOnClickListener(null);
        viewCommentsCount = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewYoutubeIcon.setOnClickListener(null);
        viewYoutubeIcon = null;
        viewLikeIcon.setOnClickListener(null);
        viewLikeIcon = null;
        viewCommentIcon.setOnClickListener(null);
        viewCommentIcon = null;
        viewUserDetails.setOnClickListener(null);
        viewUserDetails = null;
    }
}
