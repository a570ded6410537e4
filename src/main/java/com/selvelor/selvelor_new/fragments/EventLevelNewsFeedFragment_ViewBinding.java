/*
 * Connects the news-feed fragment to its layout. The constructor looks up each required view under
 * the given root, casts it to the field's type and stores it on the fragment. It also attaches
 * debounced click listeners: the "your mind" card calls clickEvents and the move-to-top button
 * calls moveToTop. unbind must run once, after the constructor; it nulls every view field on the
 * fragment and detaches both listeners, and a second call throws.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelNewsFeedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EventLevelNewsFeedFragment target;

  /**
   * Kept only so unbind can still reach the card to detach its listener after the fragment's own
   * field has been nulled.
   */
  private View cardViewYourMindView;

  private View fabMoveToTopView;

  @UiThread
  public EventLevelNewsFeedFragment_ViewBinding(final EventLevelNewsFeedFragment target,
      View source) {
    this.target = target;

    // Reused for both clickable views, since each needs a plain lookup before its cast so a
    // listener can be attached.
    View view;
    target.mRecyclerViewNewsFeed = Utils.findRequiredViewAsType(source, R.id.recycler_view_news_feed, "field 'mRecyclerViewNewsFeed'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_news_feed, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Found as a plain View first so the listener can be set whatever its type; castView then
    // checks that it really is a CardView and throws if not.
    view = Utils.findRequiredView(source, R.id.card_view_your_mind, "field 'mCardViewYourMind' and method 'clickEvents'");
    target.mCardViewYourMind = Utils.castView(view, R.id.card_view_your_mind, "field 'mCardViewYourMind'", CardView.class);
    cardViewYourMindView = view;
    // Debounced, so a rapid second tap does not call clickEvents twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvents(clickedView);
      }
    });
    target.mImageViewProfilePic = Utils.findRequiredViewAsType(source, R.id.image_view_news_feed_profile_pic, "field 'mImageViewProfilePic'", ImageView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.news_feed_progressbar_id, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textView_NoData_id, "field 'mTextViewNoData'", TextView.class);
    target.mTextViewMoveToTop = Utils.findRequiredViewAsType(source, R.id.text_view_move_to_top, "field 'mTextViewMoveToTop'", TextView.class);
    // Same pattern as the card: one lookup serves both the typed field and the click handler that
    // calls moveToTop.
    view = Utils.findRequiredView(source, R.id.fab_move_to_top, "field 'mFloatingActionButtonMoveTop' and method 'moveToTop'");
    target.mFloatingActionButtonMoveTop = Utils.castView(view, R.id.fab_move_to_top, "field 'mFloatingActionButtonMoveTop'", FloatingActionButton.class);
    fabMoveToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moveToTop(clickedView);
      }
    });
    target.mProgressBarPagination = Utils.findRequiredViewAsType(source, R.id.on_loading_progress_bar, "field 'mProgressBarPagination'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelNewsFeedFragment target = this.target;
    // Fails fast on a repeated unbind; the target reference is cleared before the fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewNewsFeed = null;
    target.mSwipeRefreshLayout = null;
    target.mCardViewYourMind = null;
    target.mImageViewProfilePic = null;
    target.mContentLoadingProgressBar = null;
    target.mTextViewNoData = null;
    target.mTextViewMoveToTop = null;
    target.mFloatingActionButtonMoveTop = null;
    target.mProgressBarPagination = null;

    // Uses the saved view references rather than the fragment fields, which were already nulled
    // above.
    cardViewYourMindView.setOnClickListener(null);
    cardViewYourMindView = null;
    fabMoveToTopView.setOnClickListener(null);
    fabMoveToTopView = null;
  }
}
