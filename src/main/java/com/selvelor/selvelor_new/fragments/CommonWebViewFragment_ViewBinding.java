/*
 * Connects CommonWebViewFragment's two annotated view fields to views in an inflated layout and
 * clears them again. The constructor looks both views up by id and assigns them. unbind releases
 * the fragment and nulls both fields, and throws if called a second time on the same binding.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class CommonWebViewFragment_ViewBinding implements Unbinder {
  private CommonWebViewFragment target;

  @UiThread
  public CommonWebViewFragment_ViewBinding(CommonWebViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_id, "field 'mWebView'", WebView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.webview_nodata_text_id, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTextViewNoData = null;
  }
}
