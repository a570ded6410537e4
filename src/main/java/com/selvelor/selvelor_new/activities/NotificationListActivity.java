/*
 * Shows the user's notifications, preferring a fresh server copy and falling back to the Realm
 * cache. onCreate reads the "Route" extra and, when the network is up, fetchNotifications sends
 * the stored credentials with a conference id chosen by route. On success the cached
 * NotificationListModel rows are replaced in a background transaction, and showList then reads
 * them back. Offline, or when the call itself fails, showList renders whatever is already cached.
 * showLoading, showContent and showNoData each set all three views, so only one state is visible
 * at a time.
 */
package com.selvelor.selvelor_new.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.selvelor.selvelor_new.adapters.NotificationListActivityAdapter;
import com.selvelor.selvelor_new.network.response.NotificationListModel;
import com.selvelor.selvelor_new.network.service.NotificationListService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Notification list
 */

public class NotificationListActivity extends BaseActivity {
  @BindView(R.id.notification_progress_bar)
  ContentLoadingProgressBar mContentLoadingProgressBar;
  @BindView(R.id.textView_NoData_notification_id)
  TextView mTextViewNoData;
  @BindView(R.id.recycler_view_notification_list)
  RecyclerView mRecyclerView;
  /**
   * Value of the "Route" extra. It stays null when the intent has no extras, and it is passed
   * through to the list adapter.
   */
  private String route;
  /**
   * Sent with the notification request. Only fetchNotifications assigns it.
   */
  private int conferenceId;
  // Realm
  private RealmResults<NotificationListModel> results;
  private Bundle extras;

  @Override
  public int getLayoutId() {
    return R.layout.activity_notification_list;
  }

  /**
   * Both back views simply go back. Search and chat open with setFlags setting CLEAR_TASK and
   * addFlags OR-ing in CLEAR_TOP, so the intent carries both flags.
   */
  @OnClick({R.id.appCompat_image_view_back, R.id.text_view_back, R.id.notification_layout_master_search_layout, R.id.notification_layout_view_chat})
  public void onClickEvents(View view) {
    switch (view.getId()) {
      case R.id.appCompat_image_view_back:
      case R.id.text_view_back:
        onBackPressed();
        break;
      case R.id.notification_layout_master_search_layout:
        startActivity(new Intent(NotificationListActivity.this, MasterSearchActivity.class)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        break;
      case R.id.notification_layout_view_chat:
        startActivity(new Intent(NotificationListActivity.this, ConversationActivity.class)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // set layout manager
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // set item animator
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    extras = getIntent().getExtras();
    if (extras != null) {
      route = extras.getString("Route");
    }

    // When offline, no request is made and the cached rows are shown immediately.
    if (isNetworkConnected(true)) {
      fetchNotifications();
    } else {
      showList();
    }

  }

  /**
   * Fetches notifications and refills the Realm cache. route must be non-null here. Only
   * "MainActivity" and "EventLevelActivity" set conferenceId; any other value keeps its current
   * value, which is 0 on first use. The cache is replaced only when the list arrives, so a failed
   * request still shows the notifications cached before.
   */
  private void fetchNotifications() {
    showLoading();

    if (route.equals("MainActivity")) {
      conferenceId = 0;
    } else if (route.equals("EventLevelActivity")) {
      conferenceId = getSessionPrefs().getInt("CONFERENCE_ID", 0);
    }
    // Credentials fall back to empty strings when they are not stored, and are sent as they are.
    String userName = "";
    userName = getSessionPrefs().getString("USER_NAME", "");

    String password = "";
    password = getSessionPrefs().getString("PASSWORD", "");
    NotificationListService.notificationListService notificationRequest =
        NotificationListService.createService(NotificationListActivity.this);
    // The app name string is sent as the last request argument alongside the credentials and
    // conference id.
    notificationRequest.getNotificationList(userName, password, conferenceId,
        getStringSafe(R.string.appName)).enqueue(new Callback<List<NotificationListModel>>() {
      @Override
      public void onResponse(Call<List<NotificationListModel>> call,
                             final Response<List<NotificationListModel>> response) {
        if (response.isSuccessful()) {
          // Realm runs execute on a background thread and onSuccess back on this looper thread.
          // Delete and insert share one transaction, so readers see either the old rows or the new
          // ones. For example, with 5 cached rows and 3 returned, the table holds exactly those 3
          // rows after commit.
          getRealm().executeTransactionAsync(new Realm.Transaction() {
                                               @Override
                                               public void execute(Realm realm) {
                                                 realm.delete(NotificationListModel.class);
                                                 realm.copyToRealmOrUpdate(response.body());
                                               }
                                             }, new Realm.Transaction.OnSuccess() {
                                               @Override
                                               public void onSuccess() {
                                                 // Show list
                                                 showList();
                                               }
                                             }
          );
        } else {
          // Display error message if occurred error
          showNoData(ErrorUtils.getErrorMessage(response, NotificationListActivity.this));
        }
      }

      @Override
      public void onFailure(Call<List<NotificationListModel>> call, Throwable t) {
        // A transport or parsing failure falls back to the previously cached rows.
        showList();

      }
    });
  }


  private void showList() {
    results = getRealmManager().findAll(NotificationListModel.class);
    // An empty cache, whether never filled or emptied by a reply with no rows, shows the
    // no-notifications message.
    if (results.size() > 0) {
      // set adapter
      mRecyclerView.setAdapter(new NotificationListActivityAdapter(NotificationListActivity.this, results, true, true, route));
      // Show content
      showContent();
    } else {
      // Display no data view
      showNoData(getStringSafe(R.string.no_notifications_msg));
    }

  }


  /**
   * Show Loading indicator
   */
  private void showLoading() {
    // Hides the message and the list so that only the progress bar remains.
    mTextViewNoData.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.GONE);
    mContentLoadingProgressBar.show();
    // ContentLoadingProgressBar.show can defer showing the bar, and setting VISIBLE straight after
    // makes it appear at once.
    mContentLoadingProgressBar.setVisibility(View.VISIBLE);
  }

  /**
   * Show recycler view content
   */
  private void showContent() {
    mTextViewNoData.setVisibility(View.GONE);
    // hide is paired with GONE so the bar disappears now, rather than after the widget's minimum
    // show time.
    mContentLoadingProgressBar.hide();
    mContentLoadingProgressBar.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.VISIBLE);
  }

  /**
   * Show message & hide Recycler view
   *
   * @param message text to show, if any
   */
  private void showNoData(String message) {
    mContentLoadingProgressBar.hide();
    mContentLoadingProgressBar.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.GONE);
    mTextViewNoData.setVisibility(View.VISIBLE);
    // With an empty or null message the view keeps whatever text it already had.
    if (!AppUtils.isEmptyString(message)) {
      mTextViewNoData.setText(message);
    }
  }
}
