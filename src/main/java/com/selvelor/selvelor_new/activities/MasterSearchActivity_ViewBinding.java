/*
 * Binds the master search screen's views onto fields of a MasterSearchActivity and sends clicks on
 * the search field, the hint icon and the close icon to its onClickEvents method. The constructor
 * looks up each view by id in the given root view and fails at once if any is missing. It keeps
 * the three clickable views so that unbind can detach their listeners. unbind clears the activity
 * fields and those listeners, and it may run only once per binding.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class MasterSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private MasterSearchActivity target;

  private View viewSearchEditText;

  private View viewSearchHintIcon;

  private View viewSearchCloseIcon;

  @UiThread
  public MasterSearchActivity_ViewBinding(final MasterSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_master_search, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both as the mEditTextSearch field and as a click source, so the
    // description names both for the error message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.search_bar_edit_text, "field 'mEditTextSearch' and method 'onClickEvents'");
    target.mEditTextSearch = Utils.castView(view, R.id.search_bar_edit_text, "field 'mEditTextSearch'", EditText.class);
    viewSearchEditText = view;
    // Butter Knife's debouncing listener drops further clicks that arrive while one is still being
    // handled, so a fast double tap reaches onClickEvents once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvents(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_id, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_id, "field 'mViewPager'", ViewPager.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.master_search_no_data_id, "field 'mTextViewNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_bar_hint_icon, "method 'onClickEvents'");
    viewSearchHintIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar_close_icon, "method 'onClickEvents'");
    viewSearchCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterSearchActivity target = this.target;
    // Guards against a second unbind, after which the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextSearch = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTextViewNoData = null;

    // Clearing each listener drops the anonymous listener, which holds the activity, before the
    // view reference itself is released.
    viewSearchEditText.setOnClickListener(null);
    viewSearchEditText = null;
    viewSearchHintIcon.setOnClickListener(null);
    viewSearchHintIcon = null;
    viewSearchCloseIcon.setOnClickListener(null);
    viewSearchCloseIcon = null;
  }
}
