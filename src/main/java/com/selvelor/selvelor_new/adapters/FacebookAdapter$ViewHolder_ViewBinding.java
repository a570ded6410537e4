/*
 * Connects a FacebookAdapter.ViewHolder to its row view. It finds the name, time, message and
 * photo views by id, stores them in the holder's fields, and sends photo clicks to the holder's
 * onClick. unbind undoes all of this and may run only once.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

/**
 * Binds a page post row and routes clicks on its picture to ViewHolder.onClick.
 */
public class FacebookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FacebookAdapter.ViewHolder target;

  private View viewPhoto;

  @UiThread
  public FacebookAdapter$ViewHolder_ViewBinding(final FacebookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_facebook_name, "field 'textViewName'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.text_view_facebook_time, "field 'textViewTime'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_facebook_message, "field 'textViewMessage'", TextView.class);
    // Like the three lookups above, this throws if the row lacks the view, so the layout must
    // contain every id.
    view = Utils.findRequiredView(source, R.id.image_view_facebook_photo, "field 'imageViewPhoto' and method 'onClick'");
    target.imageViewPhoto = Utils.castView(view, R.id.image_view_facebook_photo, "field 'imageViewPhoto'", ImageView.class);
    viewPhoto = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled.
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
    FacebookAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.textViewTime = null;
    target.textViewMessage = null;
    target.imageViewPhoto = null;

    // Removing the listener stops the photo view from holding on to the holder.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
