/*
 * Binds the three view fields of RewardsFragment for ButterKnife. The constructor looks up each
 * view by id in the inflated root and casts it to the field's type, and unbind sets the fields
 * back to null. BaseFragment keeps the instance as its Unbinder and calls unbind in onDestroy.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selvelor.smartcityexpo.R;

public class RewardsFragment_ViewBinding implements Unbinder {
  private RewardsFragment target;

  @UiThread
  public RewardsFragment_ViewBinding(RewardsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type. The quoted text names the field in that error.
    target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout_rewards, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager_rewards, "field 'mViewPager'", ViewPager.class);
    target.mTextViewRewardPoints = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_view_reward_points_count, "field 'mTextViewRewardPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTextViewRewardPoints = null;
  }
}
