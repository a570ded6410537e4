/*
 * Binds the twelve view fields of BusinessEditProfileFragment to its layout. It also routes clicks
 * from four views (logo, photo-edit button, cancel and save) to clickEvents through debouncing
 * listeners. Those four click views are held here so unbind can detach their listeners after
 * nulling the fields, and unbind throws if it is called a second time.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class BusinessEditProfileFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, so a null value marks the binding as already released.
   */
  private BusinessEditProfileFragment target;

  /**
   * These four references exist so unbind can remove their click listeners; cancel and save have
   * no field of their own on the target.
   */
  private View logoView;

  private View photoEditView;

  private View cancelView;

  private View saveView;

  @UiThread
  public BusinessEditProfileFragment_ViewBinding(final BusinessEditProfileFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // supply all of these views.
    target.mTextInputLayoutBusinessCompanyName = Utils.findRequiredViewAsType(source, R.id.input_layout_business_company_name, "field 'mTextInputLayoutBusinessCompanyName'", TextInputLayout.class);
    target.mEditTextBusinessCompanyName = Utils.findRequiredViewAsType(source, R.id.editText_business_company_name, "field 'mEditTextBusinessCompanyName'", EditText.class);
    target.mTextInputLayoutBusinessAbout = Utils.findRequiredViewAsType(source, R.id.input_layout_business_about, "field 'mTextInputLayoutBusinessAbout'", TextInputLayout.class);
    target.mEditTextPersonalBusinessAbout = Utils.findRequiredViewAsType(source, R.id.editText_business_about, "field 'mEditTextPersonalBusinessAbout'", EditText.class);
    target.mTextInputLayoutBusinessTwitterURL = Utils.findRequiredViewAsType(source, R.id.input_layout_business_twitter_url, "field 'mTextInputLayoutBusinessTwitterURL'", TextInputLayout.class);
    target.mEditTextPersonalBusinessTwitterURL = Utils.findRequiredViewAsType(source, R.id.editText_business_twitter_url, "field 'mEditTextPersonalBusinessTwitterURL'", EditText.class);
    target.mTextInputLayoutBusinessFacebookURL = Utils.findRequiredViewAsType(source, R.id.input_layout_business_facebook_url, "field 'mTextInputLayoutBusinessFacebookURL'", TextInputLayout.class);
    target.mEditTextPersonalBusinessFacebookURL = Utils.findRequiredViewAsType(source, R.id.editText_business_facebook_url, "field 'mEditTextPersonalBusinessFacebookURL'", EditText.class);
    target.mTextInputLayoutBusinessLinkedInURL = Utils.findRequiredViewAsType(source, R.id.input_layout_business_linkedIn_url, "field 'mTextInputLayoutBusinessLinkedInURL'", TextInputLayout.class);
    target.mEditTextPersonalBusinessLinkedInURL = Utils.findRequiredViewAsType(source, R.id.editText_business_linkedIn_url, "field 'mEditTextPersonalBusinessLinkedInURL'", EditText.class);
    // The logo is both a field and a click source; its clicks reach clickEvents carrying the
    // logo's id.
    view = Utils.findRequiredView(source, R.id.image_business_logo, "field 'mAppCompatImageViewLogo' and method 'clickEvents'");
    target.mAppCompatImageViewLogo = Utils.castView(view, R.id.image_business_logo, "field 'mAppCompatImageViewLogo'", AppCompatImageView.class);
    logoView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so rapid repeat taps collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_business_photo_edit, "field 'mFloatingActionButtonEdit' and method 'clickEvents'");
    target.mFloatingActionButtonEdit = Utils.castView(view, R.id.fab_business_photo_edit, "field 'mFloatingActionButtonEdit'", FloatingActionButton.class);
    photoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // Cancel and save are looked up only as click sources, but the layout must still contain them
    // or construction fails.
    view = Utils.findRequiredView(source, R.id.button_business_cancel, "method 'clickEvents'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_business_save, "method 'clickEvents'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessEditProfileFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's fields read null, so any callback that arrives later must
    // not use them before a new binding is made.
    target.mTextInputLayoutBusinessCompanyName = null;
    target.mEditTextBusinessCompanyName = null;
    target.mTextInputLayoutBusinessAbout = null;
    target.mEditTextPersonalBusinessAbout = null;
    target.mTextInputLayoutBusinessTwitterURL = null;
    target.mEditTextPersonalBusinessTwitterURL = null;
    target.mTextInputLayoutBusinessFacebookURL = null;
    target.mEditTextPersonalBusinessFacebookURL = null;
    target.mTextInputLayoutBusinessLinkedInURL = null;
    target.mEditTextPersonalBusinessLinkedInURL = null;
    target.mAppCompatImageViewLogo = null;
    target.mFloatingActionButtonEdit = null;

    // Each listener captures the target, so it is removed before the view reference is dropped.
    logoView.setOnClickListener(null);
    logoView = null;
    photoEditView.setOnClickListener(null);
    photoEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
