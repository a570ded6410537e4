/*
 * Connects an AdminNotificationFragment to its layout. The constructor looks up each required view
 * under the given root and casts it into the matching field on the target. It also attaches
 * debouncing click listeners that forward to the target's onClick. unbind undoes this by nulling
 * those fields and detaching both listeners, so it must follow the constructor and may run only
 * once per binding.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class AdminNotificationFragment_ViewBinding implements Unbinder {
  private AdminNotificationFragment target;

  /**
   * Held so unbind can detach the listener set on the send button; the target's own field for that
   * button is nulled separately.
   */
  private View sendAdminNotificationView;

  /**
   * The back container has no field on the target, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View containerBackView;

  @UiThread
  public AdminNotificationFragment_ViewBinding(final AdminNotificationFragment target, View source) {
    this.target = target;

    View view;
    target.adminContentProgressBar = Utils.findRequiredViewAsType(source, R.id.admin_content_progress_bar, "field 'adminContentProgressBar'", ContentLoadingProgressBar.class);
    target.adminNotificationContent = Utils.findRequiredViewAsType(source, R.id.admin_notification_content, "field 'adminNotificationContent'", LinearLayout.class);
    target.mSpinnerParticipationType = Utils.findRequiredViewAsType(source, R.id.input_spinner_id, "field 'mSpinnerParticipationType'", AppCompatSpinner.class);
    // findRequiredView fails when the id is absent, so the layout must contain this button; the
    // one view serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.send_admin_notification, "field 'sendAdminNotification' and method 'onClick'");
    target.sendAdminNotification = Utils.castView(view, R.id.send_admin_notification, "field 'sendAdminNotification'", AppCompatButton.class);
    sendAdminNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'notificationMessage'", EditText.class);
    target.messageInputLayout = Utils.findRequiredViewAsType(source, R.id.message_input_layout, "field 'messageInputLayout'", TextInputLayout.class);
    // Bound only as a click source, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.linear_layout_container_back, "method 'onClick'");
    containerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminNotificationFragment target = this.target;
    // A second call finds target already null and throws, so double unbinding fails loudly instead
    // of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adminContentProgressBar = null;
    target.adminNotificationContent = null;
    target.mSpinnerParticipationType = null;
    target.sendAdminNotification = null;
    target.notificationMessage = null;
    target.messageInputLayout = null;

    // Each listener captures the target, so it is removed before the view reference is dropped;
    // otherwise the view would keep the fragment reachable.
    sendAdminNotificationView.setOnClickListener(null);
    sendAdminNotificationView = null;
    containerBackView.setOnClickListener(null);
    containerBackView = null;
  }
}
