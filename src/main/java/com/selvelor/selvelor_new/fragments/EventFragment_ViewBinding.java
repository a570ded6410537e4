/*
 * ButterKnife binder for EventFragment. The constructor looks up each bound id in the given view
 * and assigns it, cast, to the fragment's matching field. ButterKnife fails on a missing or
 * wrongly typed view. unbind nulls those same fields and the target reference. A second unbind
 * throws, because the target has already been cleared.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    target.mRecyclerViewUpcoming = Utils.findRequiredViewAsType(source, R.id.recycler_view_upcoming, "field 'mRecyclerViewUpcoming'", RecyclerView.class);
    target.mRecyclerViewTrending = Utils.findRequiredViewAsType(source, R.id.recycler_view_trending, "field 'mRecyclerViewTrending'", RecyclerView.class);
    target.mRecyclerViewPast = Utils.findRequiredViewAsType(source, R.id.recycler_view_past, "field 'mRecyclerViewPast'", RecyclerView.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.image_view_back_button, "field 'mImageViewBack'", ImageView.class);
    target.mViewGroupTrending = Utils.findRequiredViewAsType(source, R.id.linear_layout_trending, "field 'mViewGroupTrending'", ViewGroup.class);
    target.mViewGroupNavLayout = Utils.findRequiredViewAsType(source, R.id.events_navigation_layout, "field 'mViewGroupNavLayout'", ViewGroup.class);
    target.mLinearLayoutUpComingEvents = Utils.findRequiredViewAsType(source, R.id.linear_layout_upcoming, "field 'mLinearLayoutUpComingEvents'", LinearLayout.class);
    target.mLinearLayoutPastEvents = Utils.findRequiredViewAsType(source, R.id.linear_layout_past, "field 'mLinearLayoutPastEvents'", LinearLayout.class);
    target.mLinearLayoutEventMainContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_event_main_container, "field 'mLinearLayoutEventMainContainer'", LinearLayout.class);
    target.mLinearLayoutEventContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_event_container, "field 'mLinearLayoutEventContainer'", LinearLayout.class);
    target.mNestedScrollViewEventContainer = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view_event_container, "field 'mNestedScrollViewEventContainer'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    // Guards against double unbinding; the target is cleared before the fields, so any later call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewUpcoming = null;
    target.mRecyclerViewTrending = null;
    target.mRecyclerViewPast = null;
    target.mImageViewBack = null;
    target.mViewGroupTrending = null;
    target.mViewGroupNavLayout = null;
    target.mLinearLayoutUpComingEvents = null;
    target.mLinearLayoutPastEvents = null;
    target.mLinearLayoutEventMainContainer = null;
    target.mLinearLayoutEventContainer = null;
    target.mNestedScrollViewEventContainer = null;
  }
}
