/*
 * Binds the single PhotoView field of ZoomableImageDialogFragment by id and sets it back to null
 * on unbind. The fragment calls unbind in onDestroyView.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.selvelor.smartcityexpo.R;

public class ZoomableImageDialogFragment_ViewBinding implements Unbinder {
  private ZoomableImageDialogFragment target;

  @UiThread
  public ZoomableImageDialogFragment_ViewBinding(ZoomableImageDialogFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks image_view_zoomable or that view is not a PhotoView.
    target.photoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_zoomable, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomableImageDialogFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
