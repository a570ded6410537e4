/*
 * Binds the fragment's five view fields to views found by id under a given root view, and clears
 * them again. The constructor performs every lookup at once, and unbind sets each field and the
 * stored target to null. It is meant to be unbound only once: a second unbind throws.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelPollsFragment_ViewBinding implements Unbinder {
    private EventLevelPollsFragment target;

    @UiThread
    public EventLevelPollsFragment_ViewBinding(EventLevelPollsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message_event_polls, "field 'mTextViewMessage'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview_polls, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.event_polls_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
        target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventLevelPollsFragment target = this.target;
        // A null target means unbind already ran, so the repeat call is rejected instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are cleared, any fragment code that touches the views would hit a
        // NullPointerException, so it must not run after unbind.
        target.mTextViewMessage = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mContentLoadingProgressBar = null;
        target.mLlParent = null;
    }
}
