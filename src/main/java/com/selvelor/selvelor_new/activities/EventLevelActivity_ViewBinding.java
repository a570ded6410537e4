/*
 * Attaches an EventLevelActivity to its views. Five fields are filled from required lookups, and
 * six views get debounced click listeners: four call clickSearch and two call onClick. Because
 * several views share one handler, each handler receives the clicked view, the only thing that
 * tells the sources apart. The six clickable views are kept here so unbind can detach their
 * listeners after clearing the activity's fields; a second unbind throws.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private EventLevelActivity target;

  private View mainSearchView;

  private View masterSearchLayoutView;

  private View chatView;

  private View notificationView;

  private View backButtonView;

  private View refreshView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; otherwise
   * the first required lookup throws.
   */
  @UiThread
  public EventLevelActivity_ViewBinding(EventLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventLevelActivity_ViewBinding(final EventLevelActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    // The notification image is wired to clickSearch rather than a handler of its own, like the
    // chat image below.
    view = Utils.findRequiredView(source, R.id.image_view_notification, "field 'mImageViewNotification' and method 'clickSearch'");
    target.mImageViewNotification = Utils.castView(view, R.id.image_view_notification, "field 'mImageViewNotification'", ImageView.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSearch(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_chat, "field 'mImageViewChat' and method 'clickSearch'");
    target.mImageViewChat = Utils.castView(view, R.id.image_view_chat, "field 'mImageViewChat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSearch(clickedView);
      }
    });
    // The view with ID text_view_refresh is stored as mTextViewRotate and sends its clicks to
    // onClick, as the back button does.
    view = Utils.findRequiredView(source, R.id.text_view_refresh, "field 'mTextViewRotate' and method 'onClick'");
    target.mTextViewRotate = Utils.castView(view, R.id.text_view_refresh, "field 'mTextViewRotate'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back-to-main layout is only stored; no click is bound to it here.
    target.mLinearLayoutBackToMainExperiance = Utils.findRequiredViewAsType(source, R.id.linear_layout_back_to_main_exp, "field 'mLinearLayoutBackToMainExperiance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_view_main_search, "method 'clickSearch'");
    mainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSearch(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.master_search_layout, "method 'clickSearch'");
    masterSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSearch(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_back_button, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes the check above throw on any later call.
    this.target = null;

    target.mBottomNavigationView = null;
    target.mImageViewNotification = null;
    target.mImageViewChat = null;
    target.mTextViewRotate = null;
    target.mLinearLayoutBackToMainExperiance = null;

    // Each listener holds the activity through its captured target, so it is removed before its
    // field is cleared.
    notificationView.setOnClickListener(null);
    notificationView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    mainSearchView.setOnClickListener(null);
    mainSearchView = null;
    masterSearchLayoutView.setOnClickListener(null);
    masterSearchLayoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
