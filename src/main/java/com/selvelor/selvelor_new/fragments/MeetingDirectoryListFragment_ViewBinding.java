/*
 * Finds the five views MeetingDirectoryListFragment uses (swipe-refresh container, message text,
 * full-screen and bottom loading spinners, and RecyclerView) in the given view and assigns them to
 * its fields; unbind sets all five back to null.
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

public class MeetingDirectoryListFragment_ViewBinding implements Unbinder {
  private MeetingDirectoryListFragment target;

  @UiThread
  public MeetingDirectoryListFragment_ViewBinding(MeetingDirectoryListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws during construction if the id is missing or the view has another type, so
    // all of the fragment's view fields are non-null after binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_directory_id, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message_event_directory, "field 'mTextViewMessage'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.event_directory_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_event_directory, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentPageLoadingProgressbar = Utils.findRequiredViewAsType(source, R.id.on_loading_progress_bar, "field 'mContentPageLoadingProgressbar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDirectoryListFragment target = this.target;
    // Clearing target marks the binding as spent; a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that dereferences them after
    // unbind would throw NullPointerException.
    target.mSwipeRefreshLayout = null;
    target.mTextViewMessage = null;
    target.mContentLoadingProgressBar = null;
    target.mRecyclerView = null;
    target.mContentPageLoadingProgressbar = null;
  }
}
