/*
 * Binds the web view screen's views into a CommonWebViewActivity and releases them again. The
 * constructor stores five looked-up views on the activity and gives the back image a debounced
 * click handler that calls onBack. unbind may run only once and clears those fields and the
 * handler.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  private View viewBrowserBack;

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_id, "field 'mWebView'", WebView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.webview_nodata_text_id, "field 'mTextViewNoData'", TextView.class);
    // One lookup serves both the field and the click handler, so the back image must exist and be
    // an ImageView, or construction throws with a message naming both uses.
    target.mImageViewBrowserBack = Utils.castView(view = Utils.findRequiredView(source, R.id.image_view_browser_back, "field 'mImageViewBrowserBack' and method 'onBack'"), R.id.image_view_browser_back, "field 'mImageViewBrowserBack'", ImageView.class);
    viewBrowserBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.mImageViewBrowserOptions = Utils.findRequiredViewAsType(source, R.id.image_view_browser_options, "field 'mImageViewBrowserOptions'", ImageView.class);
    target.mEditTextBrowserLink = Utils.findRequiredViewAsType(source, R.id.edit_text_browser_link, "field 'mEditTextBrowserLink'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTextViewNoData = null;
    target.mImageViewBrowserBack = null;
    target.mImageViewBrowserOptions = null;
    target.mEditTextBrowserLink = null;

    // Detaching the handler stops a view that outlives unbind from calling onBack on the released
    // activity.
    viewBrowserBack.setOnClickListener(null);
    viewBrowserBack = null;
  }
}
