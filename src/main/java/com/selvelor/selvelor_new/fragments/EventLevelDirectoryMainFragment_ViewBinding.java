/*
 * Binds the tab strip and pager of EventLevelDirectoryMainFragment by id in the inflated layout,
 * and clears both fields on unbind.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelDirectoryMainFragment_ViewBinding implements Unbinder {
  private EventLevelDirectoryMainFragment target;

  @UiThread
  public EventLevelDirectoryMainFragment_ViewBinding(EventLevelDirectoryMainFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the view is missing or of another type.
    target.mTabLayoutEventDirectory = Utils.findRequiredViewAsType(source, R.id.event_directory_tab, "field 'mTabLayoutEventDirectory'", TabLayout.class);
    target.mViewPagerDirectory = Utils.findRequiredViewAsType(source, R.id.event_directory_view_pager, "field 'mViewPagerDirectory'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelDirectoryMainFragment target = this.target;
    // A second unbind throws because the target is already cleared; the fields are then nulled to
    // release the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutEventDirectory = null;
    target.mViewPagerDirectory = null;
  }
}
