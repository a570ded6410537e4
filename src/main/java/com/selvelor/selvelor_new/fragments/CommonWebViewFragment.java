/*
 * Shows one piece of conference content in a WebView, chosen by the integer stored under
 * "KeyFeatureId" in the fragment arguments. onViewCreated configures the WebView and, when the
 * network check passes, loadFeature routes the id to one of four request methods. Each
 * asynchronous callback pulls a string field from the JSON reply and hands it to loadContent, or
 * falls back to showNoDataMessage. Page start and finish events from the WebViewClient swap the
 * progress dialog and the WebView. The back key and horizontal flings move through the WebView's
 * history.
 */
package com.selvelor.selvelor_new.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvelor.selvelor_new.network.service.WebviewStaticUrlsService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.preferences.AppPreferences;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonWebViewFragment extends BaseFragment {
    @BindView(R.id.webView_id)
    WebView mWebView;
    @BindView(R.id.webview_nodata_text_id)
    TextView mTextViewNoData;
    private ProgressDialog progressDialog;
    /**
     * Last string taken from a reply; it is either HTML markup or text in which AppUtils.findUrl
     * finds a URL.
     */
    private String contentUrl = null;
    /**
     * Stays 0 when there are no arguments; 0 matches no case in loadFeature, so nothing is
     * requested.
     */
    private int featureId;

    /**
     * The bundle is expected to carry the feature id under "KeyFeatureId".
     */
    public static CommonWebViewFragment newInstance(Bundle bundle) {
        CommonWebViewFragment commonWebViewFragment = new CommonWebViewFragment();
        commonWebViewFragment.setArguments(bundle);
        return commonWebViewFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent.
            featureId = bundle.getInt("KeyFeatureId");
        }
        // A new dialog is built on each view creation, so it belongs to the current view's
        // lifetime.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.loading_text));
        // JavaScript is enabled for the loaded pages, and wide viewport plus overview mode make a
        // page start out fitted to the screen width.
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());

        // Setting a WebViewClient keeps followed links inside this WebView. Every page start,
        // including one opened from a link, hides the WebView behind the dialog until that page
        // finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }
        });
        mWebView.setBackgroundColor(Color.WHITE);
        // KITKAT is API level 19; older devices draw the WebView in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        // Requests start only when isNetworkEnabled(true) returns true. Otherwise it is called
        // again with false and no load happens, so neither the WebView nor the no-data text gets
        // content.
        if (isNetworkEnabled(true)) {
            loadFeature(featureId);
        } else {
            isNetworkEnabled(false);
        }
        // Only ACTION_DOWN is handled, so the matching key-up does not go back a second time.
        // Returning false when there is no history lets the back key reach the activity.
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        // Horizontal swipes navigate the web view history
        mWebView.setOnTouchListener(new SwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeForward() {
                // A rightward fling (positive diffX) goes forward, and a leftward one goes back.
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
     * Feeds each touch to a GestureDetector and then to the view itself. Callers override the two
     * hooks, which do nothing by default.
     */
    public class SwipeTouchListener implements View.OnTouchListener {
        private final GestureDetector gestureDetector;

        SwipeTouchListener(Context ctx) {
            gestureDetector = new GestureDetector(ctx, new FlingGestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector's result is ignored. Returning the view's own handling keeps scrolling,
            // zooming and link taps working alongside fling detection.
            gestureDetector.onTouchEvent(event);
            return v.onTouchEvent(event);
        }

        public void onSwipeForward() {

        }

        public void onSwipeBack() {

        }

        private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Claiming the down event keeps the detector tracking the gesture, so it can later
             * report onFling.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only mostly horizontal flings count. For example, diffX -150, diffY 40 and
                // velocityX -900 px/s give 150 > 40, 150 > 100 and 900 > 100, so onSwipeBack runs
                // and true is returned. A diffX of 80 is ignored.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeForward();
                        } else {
                            onSwipeBack();
                        }
                        result = true;
                    }
                }
                return result;
            }
        }
    }

    /**
     * Hides both the WebView and the no-data text while the dialog is up.
     */
    private void showLoading() {
        progressDialog.show();
        mWebView.setVisibility(View.GONE);
        mTextViewNoData.setVisibility(View.GONE);
    }

    private void hideLoading() {
        // Page callbacks can arrive after the fragment has left its activity; the UI is then left
        // untouched.
        if (isAdded()) {
            // hide() keeps the dialog, so the next page start can show it again.
            progressDialog.hide();
            mWebView.setVisibility(View.VISIBLE);
            mTextViewNoData.setVisibility(View.GONE);
        }
    }

    private void showNoDataMessage() {
        // Retrofit callbacks may arrive after the fragment is detached, when resources and views
        // should not be touched.
        if (!isAdded()) {
            return;
        }
        mWebView.setVisibility(View.GONE);
        // Ids without a case here, such as 45, leave the text view's current text in place.
        switch (featureId) {
            case 21:
                mTextViewNoData.setText(getSafeString(R.string.faq_not_available));
                break;
            case 22:
                mTextViewNoData.setText(getSafeString(R.string.venue_map_not_available));
                break;
            case 46:
                mTextViewNoData.setText(getSafeString(R.string.questionnaire_not_available));
                break;
        }
        mTextViewNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Ids are 21 FAQ, 22 venue map, 45 event info and 46 questionnaire. Any other id makes no
     * request.
     */
    private void loadFeature(int featureId) {
        switch (featureId) {
            case 21:
                loadFaq();
                break;
            case 22:
                loadVenueMap();
                break;
            case 45:
                loadEventInfo();
                break;
            case 46:
                loadQuestionnaire();
                break;
        }
    }

    private void loadFaq() {
        // The call is asynchronous. Retrofit on Android delivers the callback on the main thread,
        // where the WebView can be used.
        WebviewStaticUrlsService.getStaticUrlsClient(getActivity()).getEventLevelConferenceFaqUrl(AppUtils.getConferenceId())
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            JsonObject jsonObject = response.body().getAsJsonObject();
                            // The "FAQ" value must be present, non-null and non-empty to load. An
                            // empty string, a non-2xx response or a network failure all end in the
                            // no-data message.
                            if (!jsonObject.get("FAQ").isJsonNull()) {
                                contentUrl = jsonObject.get("FAQ").getAsString();
                                if (!AppUtils.isNullOrEmpty(contentUrl)) {
                                    loadContent(contentUrl);
                                    return;
                                }
                            }
                        }
                        showNoDataMessage();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        showNoDataMessage();
                    }
                });
    }

    private void loadVenueMap() {
        WebviewStaticUrlsService.getStaticUrlsClient(getActivity()).getEventLevelConferenceVenueMapUrl(AppUtils.getConferenceId())
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            JsonObject jsonObject = response.body().getAsJsonObject();
                            // The venue map reply carries its content under "Url".
                            if (!jsonObject.get("Url").isJsonNull()) {
                                contentUrl = jsonObject.get("Url").getAsString();
                                if (!AppUtils.isNullOrEmpty(contentUrl)) {
                                    loadContent(contentUrl);
                                    return;
                                }
                            }
                        }
                        showNoDataMessage();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        showNoDataMessage();
                    }
                });
    }

    private void loadEventInfo() {
        WebviewStaticUrlsService.getStaticUrlsClient(getActivity()).getEventLevelInfo(AppUtils.getConferenceId())
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            JsonObject jsonObject = response.body().getAsJsonObject();
                            // The event-info reply is read from its "FAQ" field, the same as
                            // loadFaq does.
                            if (!jsonObject.get("FAQ").isJsonNull()) {
                                contentUrl = jsonObject.get("FAQ").getAsString();
                                if (!AppUtils.isNullOrEmpty(contentUrl)) {
                                    loadContent(contentUrl);
                                    return;
                                }
                            }
                        }
                        showNoDataMessage();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        showNoDataMessage();
                    }
                });
    }

    private void loadQuestionnaire() {
        // Uses a separate client and sends the stored user name, password and conference id. Unset
        // values go out as "" and 0.
        WebviewStaticUrlsService.getQuestionnaireClient(getActivity()).getEventLevelQuestionnaire(
                AppPreferences.getString("USER_NAME", ""),
                AppPreferences.getString("PASSWORD", ""),
                AppPreferences.getInt("CONFERENCE_ID", 0))
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            JsonObject jsonObject = response.body().getAsJsonObject();
                            // The questionnaire reply carries its content under "Data".
                            if (!jsonObject.get("Data").isJsonNull()) {
                                contentUrl = jsonObject.get("Data").getAsString();
                                if (!AppUtils.isNullOrEmpty(contentUrl)) {
                                    loadContent(contentUrl);
                                    return;
                                }
                            }
                        }
                        showNoDataMessage();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        showNoDataMessage();
                    }
                });
    }

    // Content without a URL is rendered as HTML markup
    private void loadContent(String contentUrl) {
        // Callbacks that land after detach do not touch the WebView.
        if (!isAdded()) {
            return;
        }
        // findUrl is called twice. loadUrl receives the URL findUrl returns, not the whole
        // contentUrl string.
        if (AppUtils.findUrl(contentUrl) == null) {
            mWebView.loadDataWithBaseURL(null, contentUrl, "text/html", "UTF-8", null);
        } else {
            mWebView.loadUrl(AppUtils.findUrl(contentUrl));
        }
    }
}
