/*
 * Connects LoginActivity's annotated fields to views found by id under the given root, and
 * installs click listeners that forward to the activity's handler methods. Every lookup is
 * required, so a missing id or a view of the wrong type fails during construction with a message
 * that names the field or method. Each clicked view is also kept here so that unbind can detach
 * its listener. unbind clears every field the constructor set, and it can run only once.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are held apart from the activity's fields so their listeners can still be removed
   * after unbind has set those fields to null.
   */
  private View viewNext;

  private View viewLogin;

  private View viewBack;

  private View viewForgotPassword;

  private View viewGuestLogin;

  private View viewLoginViaSocial;

  /**
   * Each clickable view is found once, cast and stored in its activity field where one exists, and
   * remembered here. It then gets a debounced listener, which drops a rapid repeat click before
   * forwarding to the target. Must be called on the UI thread.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'next'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'login'");
    target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "field 'mButtonBack' and method 'back'");
    target.mButtonBack = Utils.castView(view, R.id.button_back, "field 'mButtonBack'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Plain fields only need a typed lookup; they have no listener and are not remembered here.
    target.mLinearLayoutLoginContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_login_container, "field 'mLinearLayoutLoginContainer'", LinearLayout.class);
    target.mLinearLayoutEmail = Utils.findRequiredViewAsType(source, R.id.linear_layout_email, "field 'mLinearLayoutEmail'", LinearLayout.class);
    target.mLinearLayoutPassword = Utils.findRequiredViewAsType(source, R.id.linear_layout_password, "field 'mLinearLayoutPassword'", LinearLayout.class);
    target.mLinearLayoutFooter = Utils.findRequiredViewAsType(source, R.id.linear_layout_footer, "field 'mLinearLayoutFooter'", LinearLayout.class);
    target.mLinearLayoutGuestLogin = Utils.findRequiredViewAsType(source, R.id.linear_layout_guest_login, "field 'mLinearLayoutGuestLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_view_login_via_social, "field 'mTextViewLoginViaSocial' and method 'socialLogin'");
    target.mTextViewLoginViaSocial = Utils.castView(view, R.id.text_view_login_via_social, "field 'mTextViewLoginViaSocial'", TextView.class);
    viewLoginViaSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.socialLogin(v);
      }
    });
    target.mEditTextEmailId = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'mEditTextEmailId'", EditText.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'mEditTextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_view_forgot_password, "field 'mTextViewForgotPassword' and method 'forgotPassword'");
    target.mTextViewForgotPassword = Utils.castView(view, R.id.text_view_forgot_password, "field 'mTextViewForgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword(v);
      }
    });
    target.mCheckBoxTermAndCondition = Utils.findRequiredViewAsType(source, R.id.checkbox_term_and_condition, "field 'mCheckBoxTermAndCondition'", CheckBox.class);
    target.mTextViewTermAndConditions = Utils.findRequiredViewAsType(source, R.id.text_view_term_and_condition, "field 'mTextViewTermAndConditions'", TextView.class);
    target.mLinearLayoutTermAndConditionContaiiner = Utils.findRequiredViewAsType(source, R.id.linear_layout_term_and_condition_container, "field 'mLinearLayoutTermAndConditionContaiiner'", LinearLayout.class);
    target.mImageViewLogo = Utils.findRequiredViewAsType(source, R.id.image_view_logo, "field 'mImageViewLogo'", ImageView.class);
    // The guest view has a click handler but no activity field, so nothing is cast or assigned;
    // unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.text_view_guest_login, "method 'onClickGuestLogin'");
    viewGuestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGuestLogin(v);
      }
    });
  }

  /**
   * Nulls target before clearing the fields, so a second call finds no target and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonNext = null;
    target.mButtonLogin = null;
    target.mButtonBack = null;
    target.mLinearLayoutLoginContainer = null;
    target.mLinearLayoutEmail = null;
    target.mLinearLayoutPassword = null;
    target.mLinearLayoutFooter = null;
    target.mLinearLayoutGuestLogin = null;
    target.mTextViewLoginViaSocial = null;
    target.mEditTextEmailId = null;
    target.mEditTextPassword = null;
    target.mTextViewForgotPassword = null;
    target.mCheckBoxTermAndCondition = null;
    target.mTextViewTermAndConditions = null;
    target.mLinearLayoutTermAndConditionContaiiner = null;
    target.mImageViewLogo = null;

    // Each listener captures the activity; removing it stops the views from keeping the activity
    // reachable after unbinding.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginViaSocial.setOnClickListener(null);
    viewLoginViaSocial = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewGuestLogin.setOnClickListener(null);
    viewGuestLogin = null;
  }
}
