/*
 * Displays web content in a WebView: either a page loaded from a URL in the launching intent, or
 * an HTML description fetched asynchronously over Retrofit and loaded as a string. onCreate binds
 * the views, configures the WebView, ties a modal progress dialog to page start and finish, and
 * picks one of the two sources. The network path uses the base activity's loading dialog instead
 * and reveals the WebView only once the HTML arrives. A nested touch listener passes every touch
 * both to a gesture detector and to the WebView, so flings move through history without blocking
 * scrolling or taps.
 */
package com.selvelor.selvelor_new.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvelor.selvelor_new.network.service.WhiteLabelItemService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the page from the "WebURL" extra. When that is null or empty, it shows the HTML that the
 * white-label item service holds for the "WhiteLabelItemId" extra instead. Horizontal flings step
 * through the web history.
 */
public class CommonWebViewActivity extends BaseActivity {

  private static final String TAG = "CommonWebViewActivity";

  private Bundle extras;

  private String webUrl;

  @BindView(R.id.edit_text_browser_link)
  EditText mEditTextBrowserLink;

  @BindView(R.id.image_view_browser_options)
  ImageView mImageViewBrowserOptions;

  @BindView(R.id.image_view_browser_back)
  ImageView mImageViewBrowserBack;

  @BindView(R.id.webview_nodata_text_id)
  TextView mTextViewNoData;


  @BindView(R.id.webView_id)
  WebView mWebView;
  private ProgressDialog progressDialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_common_web_view;
  }

  @OnClick(R.id.image_view_browser_back)
  public void onBack(View view){
    onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_common_web_view);
    ButterKnife.bind(this);

    // Created once and reused by the WebViewClient callbacks below, which show it on every page
    // start and dismiss it on every finish, including links followed inside the page.
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.loading_text));

    mTextViewNoData.setVisibility(View.GONE);
    mWebView.setVisibility(View.VISIBLE);

    extras = getIntent().getExtras();
    if (extras != null) {
      webUrl = extras.getString("WebURL");
      // A missing or empty URL leaves the address field as laid out and sends onCreate to the item
      // description request further down.
      if(!AppUtils.isNullOrEmpty(webUrl)) {
        mEditTextBrowserLink.setText(webUrl);
      }
    }

    // The no-data text replaces the WebView when no URL was passed or when the URL matches the
    // nothing string resource; a later successful description load reverses this.
    if (webUrl == null || webUrl.equalsIgnoreCase(getResources().getString(R.string.nothing))){
      mWebView.setVisibility(View.GONE);
      mTextViewNoData.setVisibility(View.VISIBLE);
    }

    Logger.log(TAG,"WebViewActivity :"+webUrl);


    mWebView.getSettings().setLoadsImagesAutomatically(true);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setUseWideViewPort(true);

    // Media plays only after a tap by the user.
    mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);

    mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setBuiltInZoomControls(true);
    // Pinch zoom stays available while the on-screen zoom buttons stay hidden.
    mWebView.getSettings().setDisplayZoomControls(false);

    mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    mWebView.setWebChromeClient(new WebChromeClient());

    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        progressDialog.dismiss();
      }

      @Override
      public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        progressDialog.show();
      }
    });
    // Hardware layer on API 19 and above, software layer below
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    } else {
      mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // The URL branch drives the progress dialog through onPageStarted, while the description
    // branch shows the base activity's loading dialog until the request ends.
    if(!AppUtils.isNullOrEmpty(webUrl)) {
      mWebView.loadUrl(AppUtils.formatUrl(webUrl));
    }else{
      loadItemDescription();
    }

    // SwipeTouchListener is an inner class of this activity. This anonymous subclass fills its
    // empty hooks and moves the WebView back or forward only when there is a history entry to move
    // to.
    mWebView.setOnTouchListener(new SwipeTouchListener(this) {
      @Override
      public void onSwipeForward() {
        if (mWebView.canGoForward()) {
          mWebView.goForward();
        }
      }

      @Override
      public void onSwipeBack() {
        if (mWebView.canGoBack()) {
          mWebView.goBack();
        }
      }

    });
  }

  /**
   * Requests the item named by the WhiteLabelItemId extra, sending the app name and white-label id
   * string resources. On a successful JSON object reply, it loads the ItemDescription field as
   * UTF-8 HTML with no base URL, so relative links inside that HTML have nothing to resolve
   * against.
   */
  private void loadItemDescription() {
    showLoadingDialog();
    String appName = getStringSafe(R.string.appName);
    Call<JsonElement> itemInfoCall = WhiteLabelItemService.getService(this).getWhiteLabelItemInfo(appName, getString(R.string.white_labeled_id), getIntent().getStringExtra("WhiteLabelItemId"));

    itemInfoCall.enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

        // A body that is not a JSON object leaves the screen unchanged, and an HTTP error shows
        // the message ErrorUtils builds from the response. The loading dialog is hidden on every
        // path, including network failure, which shows no message.
        if (response.isSuccessful()) {
          JsonElement jsonElement = response.body();
          if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String data = jsonObject.get("ItemDescription").getAsString();
            mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            mWebView.setVisibility(View.VISIBLE);
            mTextViewNoData.setVisibility(View.GONE);
          }
        } else {
          showToast(ErrorUtils.getErrorMessage(response, getApplicationContext()));
        }
        hideLoadingDialog();
      }

      @Override
      public void onFailure(Call<JsonElement> call, Throwable t) {
        hideLoadingDialog();
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // finish() is followed by the superclass call, so the home item is still passed on while the
    // activity closes.
    if (item.getItemId() == android.R.id.home)
      finish();
    return super.onOptionsItemSelected(item);
  }

  public class SwipeTouchListener implements View.OnTouchListener {

    /**
     * Built from the context passed to the constructor; onTouch ignores whatever it returns.
     */
    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
      gestureDetector = new GestureDetector(context, new FlingGestureListener());
    }

    public void onSwipeForward() {
    }

    public void onSwipeBack() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      gestureDetector.onTouchEvent(event);
      // Returning the view's own handling keeps WebView scrolling, zooming and link taps working
      // alongside fling detection.
      return v.onTouchEvent(event);
    }

    private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

      @Override
      public boolean onDown(MotionEvent e) {
        // Returning true from onDown makes the detector keep tracking the gesture, which it needs
        // before it can report onFling.
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        // A fling counts only when it is mostly horizontal, longer than 100 pixels and faster than
        // 100 pixels per second. For example, diffX 150, diffY 40 and velocityX 300 pass, and
        // being positive (left to right) step forward. diffX -150 steps back, and diffX 80 is
        // ignored.
        if (Math.abs(diffX) > Math.abs(diffY)
            && Math.abs(diffX) > 100
            && Math.abs(velocityX) > 100) {
          if (diffX > 0) {
            onSwipeForward();
          } else {
            onSwipeBack();
          }
          result = true;
        }

        return result;
      }

    }

  }
}
