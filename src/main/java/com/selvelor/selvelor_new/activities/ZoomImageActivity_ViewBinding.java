/*
 * ButterKnife binding for ZoomImageActivity. The constructor assigns the PhotoView into the
 * activity's field and gives the close icon a debouncing listener that calls close. unbind clears
 * both and throws if it is called again.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.selvelor.smartcityexpo.R;

/**
 * Binds the zoomable image and routes clicks on the close icon to close.
 */
public class ZoomImageActivity_ViewBinding implements Unbinder {
  private ZoomImageActivity target;

  /**
   * Kept only so that unbind can take its listener off.
   */
  private View viewClose;

  @UiThread
  public ZoomImageActivity_ViewBinding(final ZoomImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or if the view found is not a PhotoView.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.image_view_zoom_image, "field 'mPhotoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.image_view_zoom_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field is nulled so that the activity stops holding the view once unbound.
    target.mPhotoView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
