/*
 * Wires a FullScreenNewsFeedActivity to its layout. It fills twenty-nine view fields through
 * required lookups and gives nine of those views debounced listeners that all call the single
 * onClick handler. With every click sent to onClick, that method gets the clicked view as its only
 * way to tell back, send, YouTube icon, menu, photo, like icon, likes count, like and share apart.
 * The nine clickable views are also kept here so unbind can detach their listeners after the
 * activity's fields are nulled; unbind throws if called a second time.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Binds the full post screen's views and routes clicks on like, photo, video, back, send, likes and
 * menu to onClick.
 */
public class FullScreenNewsFeedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. The null that unbind leaves is what
   * rejects a repeat call.
   */
  private FullScreenNewsFeedActivity target;

  /**
   * Each of the nine fields below holds a clickable view that the activity also stores. unbind
   * clears the activity's copy first and then uses these fields to remove the listeners.
   */
  private View viewLinearLayoutBack;

  private View viewImageViewSendMessageButton;

  private View viewImageViewYoutubeIcon;

  private View viewImageViewMenuList;

  private View viewImageViewPhoto;

  private View viewImageViewLikeIcon;

  private View viewTextViewLikesCount;

  private View viewTextViewLike;

  private View viewTextViewShare;

  /**
   * Each required lookup throws IllegalStateException quoting its field or method when the ID is
   * missing under source or the view has another type, so a mismatched layout fails during
   * binding.
   */
  @UiThread
  public FullScreenNewsFeedActivity_ViewBinding(final FullScreenNewsFeedActivity target,
      View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_container, "field 'linearLayoutContainer'", LinearLayout.class);
    // The back container is a LinearLayout, not a button, yet it takes clicks through the same
    // onClick as the rest.
    view = Utils.findRequiredView(source, R.id.linear_layout_container_back, "field 'mLinearLayoutBack' and method 'onClick'");
    target.mLinearLayoutBack = Utils.castView(view, R.id.linear_layout_container_back, "field 'mLinearLayoutBack'", LinearLayout.class);
    viewLinearLayoutBack = view;
    // Every listener captures the final target parameter rather than this.target, so it keeps
    // reaching the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The empty-comments label, the comment list and the comment input are stored without
    // handlers; of this group, only the send image is clickable.
    target.mTextViewNoComment = Utils.findRequiredViewAsType(source, R.id.text_view_no_comment, "field 'mTextViewNoComment'", TextView.class);
    target.mRecyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recycler_view_comments, "field 'mRecyclerViewComments'", RecyclerView.class);
    target.mEditTextWriteComment = Utils.findRequiredViewAsType(source, R.id.edit_text_write_comment, "field 'mEditTextWriteComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_view_send_message_button, "field 'mImageViewSendMessageButton' and method 'onClick'");
    target.mImageViewSendMessageButton = Utils.castView(view, R.id.image_view_send_message_button, "field 'mImageViewSendMessageButton'", ImageView.class);
    viewImageViewSendMessageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mViewContent is fetched with findRequiredView and no type, so any widget kind with this ID
    // is accepted.
    target.mViewContent = Utils.findRequiredView(source, R.id.implicit_status_view, "field 'mViewContent'");
    target.mTextViewNoFeed = Utils.findRequiredViewAsType(source, R.id.text_view_no_feed, "field 'mTextViewNoFeed'", TextView.class);
    target.mLinearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'mLinearLayoutNoData'", LinearLayout.class);
    target.mLinearLayoutCount = Utils.findRequiredViewAsType(source, R.id.linear_layout_count, "field 'mLinearLayoutCount'", LinearLayout.class);
    // Cast to MaterialIconView; a plain ImageView with this ID would make castView throw.
    view = Utils.findRequiredView(source, R.id.image_view_youtube_icon, "field 'mImageViewYoutubeIcon' and method 'onClick'");
    target.mImageViewYoutubeIcon = Utils.castView(view, R.id.image_view_youtube_icon, "field 'mImageViewYoutubeIcon'", MaterialIconView.class);
    viewImageViewYoutubeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four containers are only stored; none is clickable.
    target.linearLayoutFeed = Utils.findRequiredViewAsType(source, R.id.linear_layout_feed, "field 'linearLayoutFeed'", LinearLayout.class);
    target.linearLayoutAction = Utils.findRequiredViewAsType(source, R.id.linear_layout_action, "field 'linearLayoutAction'", LinearLayout.class);
    target.linearLayoutSingleFeedContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_single_feed_container, "field 'linearLayoutSingleFeedContainer'", LinearLayout.class);
    target.linearLayoutSingleFeedMainContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_single_feed_main_container, "field 'linearLayoutSingleFeedMainContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_view_menu_list, "field 'imageViewMenuList' and method 'onClick'");
    target.imageViewMenuList = Utils.castView(view, R.id.image_view_menu_list, "field 'imageViewMenuList'", ImageView.class);
    viewImageViewMenuList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_photo, "field 'imageViewPhoto' and method 'onClick'");
    target.imageViewPhoto = Utils.castView(view, R.id.image_view_photo, "field 'imageViewPhoto'", ImageView.class);
    viewImageViewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageViewProfilePhoto = Utils.findRequiredViewAsType(source, R.id.image_view_profile_photo, "field 'imageViewProfilePhoto'", ImageView.class);
    target.textViewComment = Utils.findRequiredViewAsType(source, R.id.text_view_comment, "field 'textViewComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_share, "field 'textViewShare' and method 'onClick'");
    target.textViewShare = Utils.castView(view, R.id.text_view_share, "field 'textViewShare'", TextView.class);
    viewTextViewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_like_icon, "field 'imageViewLikeIcon' and method 'onClick'");
    target.imageViewLikeIcon = Utils.castView(view, R.id.image_view_like_icon, "field 'imageViewLikeIcon'", ImageView.class);
    viewImageViewLikeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The like icon and the likes count both route to onClick, so two different views arrive there
    // for like-related taps.
    view = Utils.findRequiredView(source, R.id.text_view_likes_count, "field 'textViewLikesCount' and method 'onClick'");
    target.textViewLikesCount = Utils.castView(view, R.id.text_view_likes_count, "field 'textViewLikesCount'", TextView.class);
    viewTextViewLikesCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment count, comment icon, time, message and name are display-only, unlike the likes
    // count above.
    target.textViewCommentsCount = Utils.findRequiredViewAsType(source, R.id.text_view_comments_count, "field 'textViewCommentsCount'", TextView.class);
    target.imageViewCommentIcon = Utils.findRequiredViewAsType(source, R.id.image_view_comment_icon, "field 'imageViewCommentIcon'", ImageView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.text_view_time, "field 'textViewTime'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message, "field 'textViewMessage'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_like, "field 'textViewLike' and method 'onClick'");
    target.textViewLike = Utils.castView(view, R.id.text_view_like, "field 'textViewLike'", TextView.class);
    viewTextViewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenNewsFeedActivity target = this.target;
    // The field is read into a local and then cleared, so this check throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-nine activity fields are nulled, so any activity code that runs after unbind must
    // expect null views.
    target.linearLayout = null;
    target.linearLayoutContainer = null;
    target.mLinearLayoutBack = null;
    target.mTextViewNoComment = null;
    target.mRecyclerViewComments = null;
    target.mEditTextWriteComment = null;
    target.mImageViewSendMessageButton = null;
    target.mViewContent = null;
    target.mTextViewNoFeed = null;
    target.mLinearLayoutNoData = null;
    target.mLinearLayoutCount = null;
    target.mImageViewYoutubeIcon = null;
    target.linearLayoutFeed = null;
    target.linearLayoutAction = null;
    target.linearLayoutSingleFeedContainer = null;
    target.linearLayoutSingleFeedMainContainer = null;
    target.imageViewMenuList = null;
    target.imageViewPhoto = null;
    target.imageViewProfilePhoto = null;
    target.textViewComment = null;
    target.textViewShare = null;
    target.imageViewLikeIcon = null;
    target.textViewLikesCount = null;
    target.textViewCommentsCount = null;
    target.imageViewCommentIcon = null;
    target.textViewTime = null;
    target.textViewMessage = null;
    target.textViewName = null;
    target.textViewLike = null;

    // Listeners are removed in a different order than they were added. This is harmless because
    // each removal is independent of the others.
    viewLinearLayoutBack.setOnClickListener(null);
    viewLinearLayoutBack = null;
    viewImageViewSendMessageButton.setOnClickListener(null);
    viewImageViewSendMessageButton = null;
    viewImageViewYoutubeIcon.setOnClickListener(null);
    viewImageViewYoutubeIcon = null;
    viewImageViewMenuList.setOnClickListener(null);
    viewImageViewMenuList = null;
    viewImageViewPhoto.setOnClickListener(null);
    viewImageViewPhoto = null;
    viewImageViewLikeIcon.setOnClickListener(null);
    viewImageViewLikeIcon = null;
    viewTextViewLikesCount.setOnClickListener(null);
    viewTextViewLikesCount = null;
    viewTextViewLike.setOnClickListener(null);
    viewTextViewLike = null;
    viewTextViewShare.setOnClickListener(null);
    viewTextViewShare = null;
  }
}
