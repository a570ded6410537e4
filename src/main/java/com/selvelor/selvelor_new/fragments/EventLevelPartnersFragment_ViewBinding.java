/*
 * Looks up the partner screen's swipe-refresh layout, recycler view, message text and progress bar
 * under the given root. It casts each one to its field type and stores it on the fragment. unbind
 * clears the target first and then nulls all four fields; a second call throws
 * IllegalStateException.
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

public class EventLevelPartnersFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private EventLevelPartnersFragment target;

  @UiThread
  public EventLevelPartnersFragment_ViewBinding(EventLevelPartnersFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a changed layout
    // fails at binding time rather than on first use.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_partners, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_partners, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message_event_partners, "field 'mTextViewMessage'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.event_partners_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelPartnersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTextViewMessage = null;
    target.mContentLoadingProgressBar = null;
  }
}
