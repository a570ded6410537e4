/*
 * Shows the posts of a Facebook page, whose id comes from the first stored AppInfoModel record,
 * through the Graph API. onCreate builds a Retrofit client against the configured graph URL with
 * logging and header interceptors. onViewCreated reads the stored records and either shows a "not
 * enabled" message or prepares the list. Loading chains three requests: fetchAccessToken gets an
 * app token from the client id and secret, fetchFacebookId resolves the page's id with it, and
 * loadFeeds fetches the posts. A response creates feedModel and the adapter while feedModel is
 * null and appends to its data otherwise; a swipe refresh clears feedModel and restarts the chain.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.activities.ZoomImageActivity;
import com.selvelor.selvelor_new.adapters.FacebookAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.http.interceptor.HeaderInterceptor;
import com.selvelor.selvelor_new.network.http.interceptor.LoggingInterceptor;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.network.response.FacebookFeedModel;
import com.selvelor.selvelor_new.network.service.FacebookService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.EndlessScrollListener;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import io.realm.RealmResults;

import okhttp3.OkHttpClient;

public class FacebookFragment extends BaseFragment implements
  SwipeRefreshLayout.OnRefreshListener, ItemClickListener {
  private LinearLayoutManager layoutManager;
  /**
   * Realm results for AppInfoModel loaded in onViewCreated; only the first record is ever read.
   */
  private RealmResults<AppInfoModel> appInfoList;
  /**
   * Null means the next feed response builds a fresh model and adapter instead of appending to
   * this one.
   */
  private FacebookFeedModel feedModel;
  private FacebookAdapter adapter;
  private Retrofit retrofit;
  /**
   * Created in onCreate; every request in the chain goes through it, so none may start before
   * onCreate.
   */
  private FacebookService.FacebookAPI facebookApi;
  @BindView(R.id.facebook_feeds_progressbar)
  ContentLoadingProgressBar mContentLoadingProgressBar;
  @BindView(R.id.facebook_login_layout)
  LinearLayout mLayoutFacebookLogin;
  @BindView(R.id.fb_status_text)
  LoginButton mLoginButtonFacebook;
  @BindView(R.id.recycler_view_facebook_feed)
  RecyclerView mRecyclerViewFacebook;
  @BindView(R.id.swipe_refresh_facebook_feed)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.textView_error_message)
  TextView mTextViewErrorMessage;

  /**
   * Android recreates fragments through a public no-argument constructor, so it must stay.
   */
  public FacebookFragment() {
  }

  /**
   * Passes an empty Bundle, so getArguments is non-null even though it holds nothing.
   */
  public static FacebookFragment newInstance() {
    Bundle args = new Bundle();
    FacebookFragment fragment = new FacebookFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void loadFeeds(String pageId, String accessToken) {
    // The chain's callbacks can arrive after the fragment is detached, so loading stops there.
    if (!isAdded()|| getActivity() == null)
      return;
    showLoading();
    // The fields string asks for message, type, full picture, sender, link, shares, creation time,
    // and like and comment totals through summary(true).
    facebookApi.getFacebookFeeds(pageId, "message,type,full_picture,from,link,shares,created_time,likes.summary(true),comments.summary(true)", accessToken).enqueue(new Callback<JsonElement>() {


      @Override
      public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        if (response.isSuccessful()) {
          JsonElement jsonElement = response.body();
          if (!jsonElement.isJsonObject())
            return;

          // Null on the first load or after a refresh: the response becomes the model and
          // showFeeds builds the adapter. Otherwise its posts are added to the existing list and
          // the adapter is notified.
          if (feedModel == null) {
            feedModel = new Gson().fromJson(jsonElement.getAsJsonObject(), FacebookFeedModel.class);
            showFeeds();
          }
          else {
              feedModel.getData().addAll(new Gson().fromJson(jsonElement.getAsJsonObject(), FacebookFeedModel.class).getData());
            adapter.notifyDataSetChanged();
          }
        }
        hideLoading();
      }

      @Override
      public void onFailure(Call<JsonElement> call, Throwable t) {
       hideLoading();
      }
    });
  }

  private void fetchFacebookId(String accessToken) {
    // The configured Facebook id from the first record is looked up with the token; only the
    // returned "id" value is passed on, and failures end the chain silently.
    facebookApi.getFacebookId(appInfoList.get(0).getFaceBookId(), accessToken).enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        if (response.isSuccessful()) {
          JsonElement jsonElement = response.body();
          if (jsonElement.isJsonObject()) {
            String id = jsonElement.getAsJsonObject().get("id").getAsString();
            loadFeeds(id, accessToken);
          }
        }
      }

      @Override
      public void onFailure(Call<JsonElement> call, Throwable t) {

      }
    });
  }

  /**
   * Used when no record or no Facebook id is stored; the list is never set up in that case.
   */
  private void showErrorText(String message) {
    mTextViewErrorMessage.setVisibility(View.VISIBLE);
    mTextViewErrorMessage.setText(message);
  }

  // Requests an app access token, then resolves the page id, then loads its feed
  private void fetchAccessToken() {


    // Client id, secret and grant type come from string resources; on success the "access_token"
    // value starts fetchFacebookId.
    facebookApi.getAccessToken(getString(R.string.fb_client_id), getString(R.string.fb_client_secret), getString(R.string.fb_grant_type)).enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        if (response.isSuccessful()) {
          JsonElement jsonElement = response.body();

          if (jsonElement.isJsonObject()) {
            String accessToken = jsonElement.getAsJsonObject().get("access_token").getAsString();
            fetchFacebookId(accessToken);
          }

        }
      }

      @Override
      public void onFailure(Call<JsonElement> call, Throwable t) {

      }
    });


  }

  /**
   * Hides the error text and login layout, shows the list and installs its layout manager, then
   * starts the request chain.
   */
  private void setupRecyclerView() {
    if (!isAdded())
      return;

    mTextViewErrorMessage.setVisibility(View.GONE);
    mLayoutFacebookLogin.setVisibility(View.GONE);
    mRecyclerViewFacebook.setVisibility(View.VISIBLE);
    layoutManager = new LinearLayoutManager(getContext(),
      LinearLayoutManager.VERTICAL, false);
    mRecyclerViewFacebook.setLayoutManager(layoutManager);
    mRecyclerViewFacebook.setItemAnimator(new DefaultItemAnimator());
    mRecyclerViewFacebook.addOnScrollListener(new EndlessScrollListener(
      layoutManager) {
      @Override
      public void onLoadMore(int total, int currentSize,
                             RecyclerView view) {
      }
    });

    // Refresh colours come from the theme's primary and accent colours.
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(
      R.color.colorPrimary),
      getResources().getColor(R.color.colorAccent));

    // The chain starts only with network available and at least one stored record.
    if (isNetworkEnabled(true)) {
      if (appInfoList.size() > 0)
        fetchAccessToken();
    }
  }

  /**
   * Skips building the adapter when the fragment is detached; the adapter built here is the one
   * loadFeeds notifies when it appends.
   */
  private void showFeeds() {
    if (!isAdded())
      return;

    try {
        adapter = new FacebookAdapter(getBaseActivity(),
                feedModel.getData());
        adapter.setItemClickListener(this);
        mRecyclerViewFacebook.setAdapter(adapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }
    catch (Exception e) {
      }
  }

  /**
   * The list and error text are hidden while the progress bar shows; hideLoading reverses this and
   * also stops the swipe indicator.
   */
  private void showLoading() {
    if (!isAdded())
      return;
    mContentLoadingProgressBar.setVisibility(View.VISIBLE);
    mTextViewErrorMessage.setVisibility(View.GONE);
    mRecyclerViewFacebook.setVisibility(View.GONE);
  }

  private void hideLoading() {
    if (!isAdded())
      return;
    mSwipeRefreshLayout.setRefreshing(false);
    mTextViewErrorMessage.setVisibility(View.GONE);
    mContentLoadingProgressBar.setVisibility(View.GONE);
    mRecyclerViewFacebook.setVisibility(View.VISIBLE);

  }

  @Override
  public void onItemClick(View view, int position) {
    // A refresh drops the posts until its first page comes back.
    if (feedModel == null)
      return;
    // Only the photo view is handled, opening ZoomImageActivity with the post's formatted
    // full_picture URL in the "WebURL" extra; position indexes feedModel's data, so it must match
    // the adapter's order.
    switch (view.getId()) {
      case R.id.image_view_facebook_photo:
        startActivity(ZoomImageActivity.getStartIntent(getBaseActivity()).putExtra("WebURL", AppUtils.formatUrl(feedModel.getData().get(position).getFull_picture())));
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_facebook;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Logging is added as an application interceptor, which runs once per call, while the header
    // interceptor is a network interceptor and so runs on each network request, redirects
    // included.
    OkHttpClient client = new OkHttpClient.Builder()
      .addInterceptor(new LoggingInterceptor(getBaseActivity()))
      .addNetworkInterceptor(new HeaderInterceptor(getBaseActivity()))
      .build();

    // The base URL comes from a string resource; Retrofit rejects a base URL that does not end in
    // "/".
    retrofit = new Retrofit.Builder()
      .baseUrl(getString(R.string.facebook_graph_url))
      .addConverterFactory(GsonConverterFactory.create())
      .client(client)
      .build();
    facebookApi = retrofit.create(FacebookService.FacebookAPI.class);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onRefresh() {
    // Clearing feedModel makes the first response of the new chain replace the posts rather than
    // append to them.
    if (isNetworkEnabled(true)) {
      feedModel = null;
      fetchAccessToken();
    }
    // The swipe indicator stops at once whether or not a reload started.
    mSwipeRefreshLayout.setRefreshing(false);

  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The stored records are read here, after the view exists, because setupRecyclerView and
    // fetchFacebookId both depend on them.
    appInfoList = getDataManager().findAll(AppInfoModel.class);
    // Both a record and a non-empty Facebook id are needed before any request is made.
    if (appInfoList.size() > 0 && !TextUtils.isEmpty(appInfoList.get(0).getFaceBookId())) {
      setupRecyclerView();
    }
    else {
      showErrorText(getString(R.string.facebook_feed_not_enabled));
    }
  }
}
