/*
 * Assigns LeaderBoardPointsFragment's list, text and swipe layout fields from views looked up by
 * id, and routes toolbar clicks to the fragment's clickEvent. unbind nulls those fields and
 * detaches the toolbar listener, and it may run only once.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class LeaderBoardPointsFragment_ViewBinding implements Unbinder {
  private LeaderBoardPointsFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View toolbarView;

  @UiThread
  public LeaderBoardPointsFragment_ViewBinding(final LeaderBoardPointsFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_reward_point, "field 'recyclerView'", RecyclerView.class);
    target.mTextViewRewardPoints = Utils.findRequiredViewAsType(source, R.id.text_view_reward_points_count, "field 'mTextViewRewardPoints'", TextView.class);
    target.mSwipeRefreshLayoutLeaderBoardPoint = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_leader_board_point, "field 'mSwipeRefreshLayoutLeaderBoardPoint'", SwipeRefreshLayout.class);
    // The description string names the bound method, so a missing toolbar id throws with a message
    // pointing to clickEvent.
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'clickEvent'");
    toolbarView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the toolbar does not
    // trigger two back presses.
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
    LeaderBoardPointsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTextViewRewardPoints = null;
    target.mSwipeRefreshLayoutLeaderBoardPoint = null;

    // Removing the listener stops the toolbar view from holding a reference to the fragment after
    // unbinding.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
