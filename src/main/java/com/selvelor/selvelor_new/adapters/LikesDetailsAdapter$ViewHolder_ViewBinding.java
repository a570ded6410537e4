/*
 * Connects a likes row's views to the fields of LikesDetailsAdapter.ViewHolder and sends taps on
 * the row container to its onClick. The constructor must run before the holder's fields are read.
 * unbind then clears those fields and the click listener exactly once.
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

/**
 * Binds a liker row and routes clicks on it to ViewHolder.onClick.
 */
public class LikesDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikesDetailsAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener set on the container.
   */
  private View viewContainer;

  @UiThread
  public LikesDetailsAdapter$ViewHolder_ViewBinding(final LikesDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the inflated layout lacks this id.
    view = Utils.findRequiredView(source, R.id.linear_layout_like_person_container, "field 'linearLayoutContainer' and method 'onClick'");
    target.linearLayoutContainer = Utils.castView(view, R.id.linear_layout_like_person_container, "field 'linearLayoutContainer'", LinearLayout.class);
    viewContainer = view;
    // The debouncing listener drops rapid repeat taps before they reach the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.image_view_like_person_pic, "field 'imageViewPhoto'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_like_person_name, "field 'textViewName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesDetailsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutContainer = null;
    target.imageViewPhoto = null;
    target.textViewName = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
