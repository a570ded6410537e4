/*
 * Fills the Facebook fragment's six view fields from its layout and nulls them again on unbind. No
 * listeners are set, so unbind has nothing to detach.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.selvelor.smartcityexpo.R;

public class FacebookFragment_ViewBinding implements Unbinder {
  private FacebookFragment target;

  @UiThread
  public FacebookFragment_ViewBinding(FacebookFragment target, View source) {
    this.target = target;

    // Each lookup throws with its quoted description if the view is missing or of another type, so
    // the layout must contain all six ids.
    target.mRecyclerViewFacebook = Utils.findRequiredViewAsType(source, R.id.recycler_view_facebook_feed, "field 'mRecyclerViewFacebook'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_facebook_feed, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTextViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.textView_error_message, "field 'mTextViewErrorMessage'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.facebook_feeds_progressbar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mLayoutFacebookLogin = Utils.findRequiredViewAsType(source, R.id.facebook_login_layout, "field 'mLayoutFacebookLogin'", LinearLayout.class);
    // The login button is bound only as a field; no click handling is wired here.
    target.mLoginButtonFacebook = Utils.findRequiredViewAsType(source, R.id.fb_status_text, "field 'mLoginButtonFacebook'", LoginButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookFragment target = this.target;
    // A second unbind finds the target cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are dropped; the views themselves are left unchanged.
    target.mRecyclerViewFacebook = null;
    target.mSwipeRefreshLayout = null;
    target.mTextViewErrorMessage = null;
    target.mContentLoadingProgressBar = null;
    target.mLayoutFacebookLogin = null;
    target.mLoginButtonFacebook = null;
  }
}
