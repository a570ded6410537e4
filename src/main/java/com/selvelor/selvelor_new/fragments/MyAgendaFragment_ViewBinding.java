/*
 * Fills MyAgendaFragment's four bound view fields from the inflated layout by id and clears them
 * again on unbind. Each lookup requires the view to exist with the expected type. unbind nulls the
 * stored target, so a second call throws.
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

public class MyAgendaFragment_ViewBinding implements Unbinder {
  private MyAgendaFragment target;

  @UiThread
  public MyAgendaFragment_ViewBinding(MyAgendaFragment target, View source) {
    this.target = target;

    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message_event_agenda, "field 'mTextViewMessage'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.event_agenda_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mRecyclerViewAgenda = Utils.findRequiredViewAsType(source, R.id.recycler_view_event_agenda, "field 'mRecyclerViewAgenda'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_agenda_id, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAgendaFragment target = this.target;
    // The target is cleared below, so this check makes a repeated unbind fail instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.mTextViewMessage = null;
    target.mContentLoadingProgressBar = null;
    target.mRecyclerViewAgenda = null;
    target.mSwipeRefreshLayout = null;
  }
}
