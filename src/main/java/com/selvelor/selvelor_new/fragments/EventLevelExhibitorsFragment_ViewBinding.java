/*
 * Binds the swipe layout, grid, message text and loader of EventLevelExhibitorsFragment by id in
 * the inflated layout, and unbind sets those four fields back to null.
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
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelExhibitorsFragment_ViewBinding implements Unbinder {
  private EventLevelExhibitorsFragment target;

  @UiThread
  public EventLevelExhibitorsFragment_ViewBinding(EventLevelExhibitorsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing or the view has
    // another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_exhibitors, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_exhibitors, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message_event_exhibitors, "field 'mTextViewMessage'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.event_exhibitors_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelExhibitorsFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call; the fields are nulled
    // afterwards so the released views are no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTextViewMessage = null;
    target.mContentLoadingProgressBar = null;
  }
}
