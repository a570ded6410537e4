/*
 * Ties NewsfeedFragment's annotated fields to the views under a source view. It looks each one up
 * by id and fails if any is missing or of the wrong type. Two views get debounced click listeners
 * that call the fragment's clickEvents and moveToTop. unbind clears those fields and listeners and
 * may run only once.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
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

public class NewsfeedFragment_ViewBinding implements Unbinder {
  private NewsfeedFragment fragment;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View cardViewYourMindView;

  /**
   * Kept for the same reason as cardViewYourMindView.
   */
  private View moveToTopView;

  @UiThread
  public NewsfeedFragment_ViewBinding(final NewsfeedFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.mRecyclerViewNewsFeed = Utils.findRequiredViewAsType(source, R.id.recycler_view_news_feed, "field 'mRecyclerViewNewsFeed'", RecyclerView.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_news_feed, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One view fills both a field and a click handler, so it is fetched once and then cast to its
    // type.
    view = Utils.findRequiredView(source, R.id.card_view_your_mind, "field 'mCardViewYourMind' and method 'clickEvents'");
    fragment.mCardViewYourMind = Utils.castView(view, R.id.card_view_your_mind, "field 'mCardViewYourMind'", CardView.class);
    cardViewYourMindView = view;
    // Rapid repeated clicks are collapsed into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.clickEvents(clickedView);
      }
    });
    fragment.mImageViewProfilePic = Utils.findRequiredViewAsType(source, R.id.image_view_news_feed_profile_pic, "field 'mImageViewProfilePic'", ImageView.class);
    fragment.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.news_feed_progressbar_id, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    fragment.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textView_NoData_id, "field 'mTextViewNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_move_to_top, "field 'mTextViewMoveToTop' and method 'moveToTop'");
    fragment.mTextViewMoveToTop = Utils.castView(view, R.id.text_view_move_to_top, "field 'mTextViewMoveToTop'", TextView.class);
    moveToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.moveToTop();
      }
    });
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsfeedFragment     fragment = this.fragment;
    // Nulling the fragment reference makes a second call throw this exception instead of touching
    // cleared views.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerViewNewsFeed = null;
    fragment.mSwipeRefreshLayout = null;
    fragment.mCardViewYourMind = null;
    fragment.mImageViewProfilePic = null;
    fragment.mContentLoadingProgressBar = null;
    fragment.mTextViewNoData = null;
    fragment.mTextViewMoveToTop = null;
    fragment.mNestedScrollView = null;

    // Removing the listeners stops clicks from reaching the fragment once its views are released.
    cardViewYourMindView.setOnClickListener(null);
    cardViewYourMindView = null;
    moveToTopView.setOnClickListener(null);
    moveToTopView = null;


  }
}
