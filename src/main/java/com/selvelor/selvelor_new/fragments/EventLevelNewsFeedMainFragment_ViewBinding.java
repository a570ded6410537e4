/*
 * Looks up the tab layout and view pager under the given root, casts each to its field type and
 * stores it on the fragment. unbind nulls both fields and throws if it is called a second time.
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

public class EventLevelNewsFeedMainFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private EventLevelNewsFeedMainFragment target;

  @UiThread
  public EventLevelNewsFeedMainFragment_ViewBinding(EventLevelNewsFeedMainFragment target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another view type, so the layout must
    // contain both.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.event_tab_layout_feed, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.event_view_pager_feed, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelNewsFeedMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
