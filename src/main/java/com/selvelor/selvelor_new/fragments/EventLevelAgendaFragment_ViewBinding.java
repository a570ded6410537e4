/*
 * Binds the four view fields of EventLevelAgendaFragment to views in its inflated layout by id,
 * and clears them again. The constructor looks up each id in source and fails if a view is missing
 * or of the wrong type; unbind nulls the same fields and may run only once per binding.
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

public class EventLevelAgendaFragment_ViewBinding implements Unbinder {
  private EventLevelAgendaFragment target;

  @UiThread
  public EventLevelAgendaFragment_ViewBinding(EventLevelAgendaFragment target, View source) {
    // Keeping target lets unbind reach the fields and also marks whether the binding is still
    // live.
    this.target = target;

    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message_event_agenda, "field 'mTextViewMessage'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.event_agenda_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mRecyclerViewAgenda = Utils.findRequiredViewAsType(source, R.id.recycler_view_event_agenda, "field 'mRecyclerViewAgenda'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_agenda_id, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelAgendaFragment target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewMessage = null;
    target.mContentLoadingProgressBar = null;
    target.mRecyclerViewAgenda = null;
    target.mSwipeRefreshLayout = null;
  }
}
