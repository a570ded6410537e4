/*
 * Binds the four view fields of TwitterFragment for ButterKnife: the recycler list, the swipe
 * layout, the progress bar and the empty-message text. The constructor finds each view by id in
 * the inflated root and casts it to the field's type. unbind sets every field back to null.
 * BaseFragment keeps this as its Unbinder and releases it in onDestroy.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selvelor.smartcityexpo.R;

public class TwitterFragment_ViewBinding implements Unbinder {
  private TwitterFragment target;

  @UiThread
  public TwitterFragment_ViewBinding(TwitterFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, so the
    // layout must contain all four ids.
    target.mRecyclerViewTwitter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view_twitter_feed, "field 'mRecyclerViewTwitter'", RecyclerView.class);
    target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_refresh_twitter_feed, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mContentLoadingProgressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.twitter_feed_progressbar_id, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mTextViewNoData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_empty_msg, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwitterFragment target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call fails at the guard above.
    this.target = null;

    target.mRecyclerViewTwitter = null;
    target.mSwipeRefreshLayout = null;
    target.mContentLoadingProgressBar = null;
    target.mTextViewNoData = null;
  }
}
