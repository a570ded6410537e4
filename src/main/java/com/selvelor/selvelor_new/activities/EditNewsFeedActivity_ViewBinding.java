/*
 * Looks up the message field and save view under the given root and stores them in the activity.
 * It attaches debounced listeners so that the save view calls save and the back image calls
 * backPressed. unbind clears both fields, detaches both listeners, and throws if run twice.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

/**
 * Binds the edit screen's text field and routes clicks on save and back to their handlers.
 */
public class EditNewsFeedActivity_ViewBinding implements Unbinder {
  private EditNewsFeedActivity target;

  private View viewSave;

  private View viewBack;

  /**
   * A missing ID or wrong widget type throws IllegalStateException naming the quoted field or
   * method.
   */
  @UiThread
  public EditNewsFeedActivity_ViewBinding(final EditNewsFeedActivity target, View source) {
    this.target = target;

    View view;
    target.mEditTextMessage = Utils.findRequiredViewAsType(source, R.id.edit_text_edit_message, "field 'mEditTextMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_view_edit_save, "field 'mTextViewSave' and method 'save'");
    target.mTextViewSave = Utils.castView(view, R.id.text_view_edit_save, "field 'mTextViewSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
    // The back image is kept only in viewBack, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.image_view_edit_back, "method 'backPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNewsFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMessage = null;
    target.mTextViewSave = null;

    // The listeners capture the constructor's target, so they must be removed to stop clicks
    // reaching the activity after unbind.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
