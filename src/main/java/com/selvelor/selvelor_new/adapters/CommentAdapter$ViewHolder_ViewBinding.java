/*
 * Binds six view fields of CommentAdapter.ViewHolder and routes clicks on the menu icon and on the
 * profile section to the holder's onClick through debouncing listeners. The two clickable views
 * are kept in fields so unbind can detach their listeners after it nulls the holder's fields.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;
  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewMenuList;
  private View viewProfileSection;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(final CommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.linearLayoutReceived = Utils.findRequiredViewAsType(source, R.id.linear_layout_received, "field 'linearLayoutReceived'", LinearLayout.class);
    target.imageViewReceivedPic = Utils.findRequiredViewAsType(source, R.id.image_view_received_pic, "field 'imageViewReceivedPic'", ImageView.class);
    target.textViewReceivedName = Utils.findRequiredViewAsType(source, R.id.text_view_received_name, "field 'textViewReceivedName'", TextView.class);
    target.textViewReceivedTime = Utils.findRequiredViewAsType(source, R.id.text_view_received_time, "field 'textViewReceivedTime'", TextView.class);
    target.textViewReceivedMessage = Utils.findRequiredViewAsType(source, R.id.text_view_received_message, "field 'textViewReceivedMessage'", TextView.class);
    // The view is looked up untyped first because it serves both as the click source and, after
    // castView, as the ImageView field.
    view = Utils.findRequiredView(source, R.id.image_view_menu_list, "field 'imageViewMenuList' and method 'onClick'");
    target.imageViewMenuList = Utils.castView(view, R.id.image_view_menu_list, "field 'imageViewMenuList'", ImageView.class);
    viewMenuList = view;
    // Suppresses rapid repeat clicks before forwarding to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The profile section has no field on the holder. It is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.linear_layout_received_message_profile_section, "method 'onClick'");
    viewProfileSection = view;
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
    CommentAdapter.ViewHolder target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutReceived = null;
    target.imageViewReceivedPic = null;
    target.textViewReceivedName = null;
    target.textViewReceivedTime = null;
    target.textViewReceivedMessage = null;
    target.imageViewMenuList = null;

    // Detaching the listeners stops these views from calling back into the holder after unbind.
    viewMenuList.setOnClickListener(null);
    viewMenuList = null;
    viewProfileSection.setOnClickListener(null);
    viewProfileSection = null;
  }
}
