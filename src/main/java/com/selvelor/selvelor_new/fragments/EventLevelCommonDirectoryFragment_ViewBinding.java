/*
 * Binds the five views of EventLevelCommonDirectoryFragment for ButterKnife.bind. The constructor
 * looks up each view by id in the inflated layout and assigns it to the matching field, and unbind
 * clears those fields again.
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

public class EventLevelCommonDirectoryFragment_ViewBinding implements Unbinder {
  private EventLevelCommonDirectoryFragment target;

  @UiThread
  public EventLevelCommonDirectoryFragment_ViewBinding(EventLevelCommonDirectoryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch surfaces at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_directory_id, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message_event_directory, "field 'mTextViewMessage'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.event_directory_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_event_directory, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentPageLoadingProgressbar = Utils.findRequiredViewAsType(source, R.id.on_loading_progress_bar, "field 'mContentPageLoadingProgressbar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelCommonDirectoryFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views while the fragment
    // itself lives on.
    target.mSwipeRefreshLayout = null;
    target.mTextViewMessage = null;
    target.mContentLoadingProgressBar = null;
    target.mRecyclerView = null;
    target.mContentPageLoadingProgressbar = null;
  }
}
