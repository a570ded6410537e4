/*
 * Binds AboutFragment's view fields and back-click handlers to views found in an inflated layout,
 * and undoes it in unbind. The constructor looks up each required id, assigns the field, and
 * attaches debouncing listeners that call backClick. It keeps the clicked views so unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View navigationLayoutView;

  private View backButtonView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.mAppCompatImageView =
        Utils.findRequiredViewAsType(source, R.id.imageView_about_page, "field 'mAppCompatImageView'",
            AppCompatImageView.class);
    target.mTextViewDescription =
        Utils.findRequiredViewAsType(source, R.id.textView_about_page_description, "field 'mTextViewDescription'",
            TextView.class);
    // This view is both a bound field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.about_navigation_layout, "field 'mViewBack' and method 'backClick'");
    target.mViewBack = Utils.castView(view, R.id.about_navigation_layout, "field 'mViewBack'",
        LinearLayout.class);
    navigationLayoutView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // The back button image has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.image_view_back_button, "method 'backClick'");
    backButtonView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local, then clearing it, makes a second unbind throw instead of
    // touching nulled views.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppCompatImageView = null;
    target.mTextViewDescription = null;
    target.mViewBack = null;

    // Removing listeners drops the anonymous listeners that hold a reference to the fragment.
    navigationLayoutView.setOnClickListener(null);
    navigationLayoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
