/*
 * Shows connectivity and message snackbars on one given view. The constructor builds an indefinite
 * "No internet connection!" snackbar with a RETRY action, but does not show it. toggleRetry and
 * updateConnectionState show that snackbar when disconnected and dismiss it when connected.
 * showMessage shows a one-off long message. The context passed in must be a BaseActivity, because
 * its connectivity check drives RETRY.
 */
package com.selvelor.selvelor_new.snackbar;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.smartcityexpo.R;

public class SnackbarHelper {
  private Snackbar retrySnackbar,messageSnackbar;
  private Context context;
  private View view;
  private BaseActivity activity;

  public SnackbarHelper(Context context, View view) {
    this.context = context;
    // Casting here throws ClassCastException for any context that is not a BaseActivity.
    this.activity = (BaseActivity) context;
    this.view = view;
    // The retry snackbar only appears once toggleRetry(false) is called.
    showRetrySnackbar(this.view);
  }

  private void showRetrySnackbar(View view) {
    retrySnackbar =
        Snackbar.make(view, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
            .setAction("RETRY", new View.OnClickListener() {
              @Override public void onClick(View view) {
                // RETRY re-checks connectivity; still offline, a fresh snackbar is built and shown
                // again, since tapping an action dismisses the current one.
                boolean isConnected = activity.isNetworkConnected(true);
                if (!isConnected) {
                  showRetrySnackbar(SnackbarHelper.this.view);
                  toggleRetry(isConnected);
                }
              }
            });

    retrySnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorWhite));
    // The design library's snackbar_text id reaches the inner message view so its color can be
    // changed.
    TextView textView = retrySnackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
  }

  public void showMessage(String message){
    // A new snackbar is made on each call and replaces the previous reference.
    messageSnackbar = Snackbar.make(view, message,
        Snackbar.LENGTH_LONG);
    TextView textViewMessage = messageSnackbar.getView().findViewById(R.id.snackbar_text);
    textViewMessage.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
    messageSnackbar.show();
  }

  public void toggleRetry(boolean isConnected) {

    if (!isConnected) {
      // Showing or dismissing the already-built instance lets repeated calls toggle one snackbar
      // rather than stack several.
      retrySnackbar.show();
    } else {
      retrySnackbar.dismiss();
    }
  }

  /**
   * This method is used to show or hide the retry snackbar
   *
   * @param isConnected {@code false} shows the retry {@link Snackbar}, {@code true}
   * hides the snackbar instance
   * @return the given connection state
   */

  public boolean updateConnectionState(boolean isConnected) {
    toggleRetry(isConnected);
    return isConnected;
  }
}
