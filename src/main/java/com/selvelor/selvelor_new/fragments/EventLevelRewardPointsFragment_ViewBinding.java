/*
 * Binds the reward points fragment's list, count text, swipe refresh layout and app bar into its
 * fields and sends toolbar taps to clickEvent. unbind reverses this and may run only once.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelRewardPointsFragment_ViewBinding implements Unbinder {
  private EventLevelRewardPointsFragment target;

  /**
   * The toolbar has no field on the fragment, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View toolbarView;

  @UiThread
  public EventLevelRewardPointsFragment_ViewBinding(final EventLevelRewardPointsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_reward_point, "field 'recyclerView'", RecyclerView.class);
    target.mTextViewRewardPoints = Utils.findRequiredViewAsType(source, R.id.text_view_reward_points_count, "field 'mTextViewRewardPoints'", TextView.class);
    target.mSwipeRefreshLayoutRewardPoint = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_reward_point, "field 'mSwipeRefreshLayoutRewardPoint'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The description names only the method, since no field receives the toolbar.
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'clickEvent'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelRewardPointsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTextViewRewardPoints = null;
    target.mSwipeRefreshLayoutRewardPoint = null;
    target.mAppBarLayout = null;

    // The listener is detached after the fields are nulled, because the toolbar is reached through
    // this field rather than the fragment.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
