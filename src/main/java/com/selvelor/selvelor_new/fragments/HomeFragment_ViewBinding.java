/*
 * Assigns HomeFragment's recycler view and three container fields from views looked up by id in
 * the inflated layout, and sets them back to null on unbind.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is of another type, so a
    // renamed or retyped view fails when the fragment binds.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.linear_layout_recycler_view, "field 'mLinearLayoutRecyclerView'", LinearLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_container, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mLinearLayoutCardView = Utils.findRequiredViewAsType(source, R.id.linear_layout_card_view, "field 'mLinearLayoutCardView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target reference is cleared right after this check, so calling unbind twice throws
    // instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLinearLayoutRecyclerView = null;
    target.mRelativeLayout = null;
    target.mLinearLayoutCardView = null;
  }
}
