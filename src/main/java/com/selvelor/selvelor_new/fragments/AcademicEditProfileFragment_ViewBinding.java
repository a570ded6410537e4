/*
 * Binds AcademicEditProfileFragment's input layouts, text fields, logo image and photo-edit button
 * to views in the inflated layout. It also wires four click targets (logo, photo edit, cancel,
 * save) to clickEvents through debouncing listeners, passing the clicked view so the fragment can
 * switch on its id. The constructor keeps each clicked view in a field. unbind nulls every bound
 * field, removes each listener and clears those references, and a second call throws.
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

import com.selvelor.smartcityexpo.R;

public class AcademicEditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while null, any further unbind fails.
   */
  private AcademicEditProfileFragment target;

  /**
   * Kept so unbind can detach the logo's click listener.
   */
  private View logoView;

  /**
   * Kept so unbind can detach the photo-edit button's listener.
   */
  private View photoEditView;

  /**
   * Kept so unbind can detach the cancel button's listener.
   */
  private View cancelView;

  /**
   * Kept so unbind can detach the save button's listener.
   */
  private View saveView;

  @UiThread
  public AcademicEditProfileFragment_ViewBinding(final AcademicEditProfileFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in the error.
    target.mTextInputLayoutCollegeName =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_layout_college_name, "field 'mTextInputLayoutCollegeName'",
            TextInputLayout.class);
    // The edit texts are the fields the fragment reads on save and fills on load.
    target.mEditTextPersonalCollegeName =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_college_name, "field 'mEditTextPersonalCollegeName'",
            EditText.class);
    target.mTextInputLayoutBranchName =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_layout_branch_name, "field 'mTextInputLayoutBranchName'",
            TextInputLayout.class);
    target.mEditTextPersonalBranchName =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_branch_name, "field 'mEditTextPersonalBranchName'",
            EditText.class);
    target.mTextInputLayoutYear =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_layout_year_name, "field 'mTextInputLayoutYear'",
            TextInputLayout.class);
    target.mEditTextPersonalYear =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_year_name, "field 'mEditTextPersonalYear'",
            EditText.class);
    target.mTextInputLayoutAcademicAbout =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_layout_academic_about, "field 'mTextInputLayoutAcademicAbout'",
            TextInputLayout.class);
    target.mEditTextPersonalAcademicAbout =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_academic_about, "field 'mEditTextPersonalAcademicAbout'",
            EditText.class);
    target.mTextInputLayoutAcademicTwitterURL =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_layout_academic_twitter_url, "field 'mTextInputLayoutAcademicTwitterURL'",
            TextInputLayout.class);
    target.mEditTextPersonalAcademicTwitterURL =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_academic_twitter_url, "field 'mEditTextPersonalAcademicTwitterURL'",
            EditText.class);
    // The social URL layouts and text fields follow the same id-to-field pattern as the ones
    // above.
    target.mTextInputLayoutAcademicFacebookURL =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_layout_academic_facebook_url, "field 'mTextInputLayoutAcademicFacebookURL'",
            TextInputLayout.class);
    target.mEditTextPersonalAcademicFacebookURL =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_academic_facebook_url, "field 'mEditTextPersonalAcademicFacebookURL'",
            EditText.class);
    target.mTextInputLayoutAcademicLnikedInURL =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_layout_academic_linkedIn_url, "field 'mTextInputLayoutAcademicLnikedInURL'",
            TextInputLayout.class);
    target.mEditTextPersonalAcademicLinkedInURL =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editText_academic_linkedIn_url, "field 'mEditTextPersonalAcademicLinkedInURL'",
            EditText.class);
    // The logo view is both a field and a click target, so it is found once, cast, and given a
    // listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.image_academic_logo, "field 'mAppCompatImageView' and method 'clickEvents'");
    target.mAppCompatImageView = butterknife.internal.Utils.castView(view, R.id.image_academic_logo, "field 'mAppCompatImageView'",
        AppCompatImageView.class);
    logoView = view;
    // The clicked view itself is forwarded, so clickEvents tells targets apart by getId.
    view.setOnClickListener( new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The photo-edit button, like the logo, gets both a field and a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fab_academic_photo_edit, "field 'mFloatingActionButtonLogoEdit' and method 'clickEvents'");
    target.mFloatingActionButtonLogoEdit = butterknife.internal.Utils.castView(view, R.id.fab_academic_photo_edit, "field 'mFloatingActionButtonLogoEdit'",
        FloatingActionButton.class);
    photoEditView = view;
    view.setOnClickListener( new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // Cancel and save have no fields; they exist here only as click targets.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_academic_cancel, "method 'clickEvents'");
    cancelView = view;
    view.setOnClickListener( new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // All four listeners call the same method, so a new click target needs both an id in @OnClick
    // and a branch in clickEvents.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_academic_save, "method 'clickEvents'");
    saveView = view;
    view.setOnClickListener( new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied, then cleared first, so a repeated unbind throws before touching any
    // view.
    AcademicEditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is torn down.
    target.mTextInputLayoutCollegeName = null;
    target.mEditTextPersonalCollegeName = null;
    target.mTextInputLayoutBranchName = null;
    target.mEditTextPersonalBranchName = null;
    target.mTextInputLayoutYear = null;
    target.mEditTextPersonalYear = null;
    target.mTextInputLayoutAcademicAbout = null;
    target.mEditTextPersonalAcademicAbout = null;
    target.mTextInputLayoutAcademicTwitterURL = null;
    target.mEditTextPersonalAcademicTwitterURL = null;
    target.mTextInputLayoutAcademicFacebookURL = null;
    target.mEditTextPersonalAcademicFacebookURL = null;
    target.mTextInputLayoutAcademicLnikedInURL = null;
    target.mEditTextPersonalAcademicLinkedInURL = null;
    target.mAppCompatImageView = null;
    target.mFloatingActionButtonLogoEdit = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view reference is cleared.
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
