/*
 * Wires ContactFragment to its layout: it looks up ten input views and the contact button by id,
 * then attaches click listeners. The contact button calls onClick and the back image calls
 * backClick. References to both clickable views are kept so unbind can detach their listeners
 * after nulling the fragment's fields. unbind throws if called a second time on the same binding.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View contactButtonView;

  private View backButtonView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.mEditTextFullName = Utils.findRequiredViewAsType(source, R.id.edit_text_full_name, "field 'mEditTextFullName'", EditText.class);
    target.mTextInputFullName = Utils.findRequiredViewAsType(source, R.id.text_input_full_name, "field 'mTextInputFullName'", TextInputLayout.class);
    target.mEditTextEmailId = Utils.findRequiredViewAsType(source, R.id.edit_text_email_id, "field 'mEditTextEmailId'", EditText.class);
    target.mTextInputEmailId = Utils.findRequiredViewAsType(source, R.id.text_input_email_id, "field 'mTextInputEmailId'", TextInputLayout.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'mEditTextPhone'", EditText.class);
    target.mTextInputPhone = Utils.findRequiredViewAsType(source, R.id.text_input_phone, "field 'mTextInputPhone'", TextInputLayout.class);
    target.mEditTextSubject = Utils.findRequiredViewAsType(source, R.id.edit_text_subject, "field 'mEditTextSubject'", EditText.class);
    target.mTextInputSubject = Utils.findRequiredViewAsType(source, R.id.text_input_subject, "field 'mTextInputSubject'", TextInputLayout.class);
    target.mEditTextDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_description, "field 'mEditTextDescription'", EditText.class);
    target.mTextInputDescription = Utils.findRequiredViewAsType(source, R.id.text_input_description, "field 'mTextInputDescription'", TextInputLayout.class);
    // One lookup serves both the mButtonContact field and the click listener. The description
    // string names both uses in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.button_contact, "field 'mButtonContact' and method 'onClick'");
    target.mButtonContact = Utils.castView(view, R.id.button_contact, "field 'mButtonContact'", Button.class);
    contactButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the first, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image has no field; it is looked up only to attach backClick.
    view = Utils.findRequiredView(source, R.id.image_view_back_button, "method 'backClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind call fails here instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment before clearing its fields, so it no longer refers to the
    // fragment.
    this.target = null;

    target.mEditTextFullName = null;
    target.mTextInputFullName = null;
    target.mEditTextEmailId = null;
    target.mTextInputEmailId = null;
    target.mEditTextPhone = null;
    target.mTextInputPhone = null;
    target.mEditTextSubject = null;
    target.mTextInputSubject = null;
    target.mEditTextDescription = null;
    target.mTextInputDescription = null;
    target.mButtonContact = null;

    // Removing the listeners stops the old views from calling into the fragment after unbinding.
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
