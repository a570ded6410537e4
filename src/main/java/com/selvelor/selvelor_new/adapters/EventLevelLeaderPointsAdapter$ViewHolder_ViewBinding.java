/*
 * Fills the four view fields of a leaderboard row holder from its item view; this is what
 * ButterKnife.bind runs in the holder's constructor. unbind sets the fields back to null and
 * throws if called a second time. No views are kept here because the row has no click handlers.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

/**
 * Binds the four views of a leaderboard row.
 */
public class EventLevelLeaderPointsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means unbind has already run.
   */
  private EventLevelLeaderPointsAdapter.ViewHolder target;

  @UiThread
  public EventLevelLeaderPointsAdapter$ViewHolder_ViewBinding(EventLevelLeaderPointsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // type, so a layout mismatch is caught when the row is created.
    target.textViewRank = Utils.findRequiredViewAsType(source, R.id.text_view_leader_board_rank, "field 'textViewRank'", TextView.class);
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.image_view_leader_board_photo, "field 'imageViewPhoto'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_leader_board_name, "field 'textViewName'", TextView.class);
    target.textViewPoints = Utils.findRequiredViewAsType(source, R.id.text_view_leader_board_points, "field 'textViewPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelLeaderPointsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRank = null;
    target.imageViewPhoto = null;
    target.textViewName = null;
    target.textViewPoints = null;
  }
}
