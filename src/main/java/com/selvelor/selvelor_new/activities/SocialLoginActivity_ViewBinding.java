/*
 * Wires SocialLoginActivity's three tap targets through ButterKnife. The constructor finds the
 * Google button, the Facebook button and the email link in the given root view, keeps each one,
 * and gives it a debouncing listener that calls the matching activity method. unbind removes the
 * listeners, drops every reference, and may run only once.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can tell whether it already ran; unbind sets it to null.
   */
  private SocialLoginActivity target;

  private View viewGoogleSignIn;

  private View viewFacebookSignIn;

  private View viewLoginViaEmail;

  @UiThread
  public SocialLoginActivity_ViewBinding(final SocialLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the handler, when the id is missing
    // from the layout, so a removed or renamed view fails at bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.button_google_sign_in, "method 'googleSignIn'");
    viewGoogleSignIn = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a double tap does not sign in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignIn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_facebook_sign_in, "method 'facebookSignIn'");
    viewFacebookSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebookSignIn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_login_via_email, "method 'emailLogin'");
    viewLoginViaEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailLogin(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialLoginActivity target = this.target;
    // A second call to unbind ends here. The target is cleared before the views so that this check
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewGoogleSignIn.setOnClickListener(null);
    viewGoogleSignIn = null;
    viewFacebookSignIn.setOnClickListener(null);
    viewFacebookSignIn = null;
    viewLoginViaEmail.setOnClickListener(null);
    viewLoginViaEmail = null;
  }
}
