/*
 * Shows the user's reward point total and a leaderboard list for the current conference, fetched
 * with stored credentials from the event-level service. onViewCreated starts the first load and
 * registers the fragment as the swipe-refresh listener, so each pull repeats loadRewardPoints. A
 * successful response stores the total in preferences and shows it in this fragment's counter. It
 * also writes the total into a counter found in the host activity when the fragment was created
 * without arguments; showLeaderboard then rebuilds the list. When the arguments name
 * "MainActivity" the fragment's own app bar is shown, and tapping its toolbar goes back.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.adapters.EventLevelRewardPointsAdapter;
import com.selvelor.selvelor_new.network.response.LeaderBoardSettingsBean;
import com.selvelor.selvelor_new.network.response.LeaderboardIndividualPointsModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class EventLevelRewardPointsFragment extends BaseFragment implements
  SwipeRefreshLayout.OnRefreshListener {

  /**
   * Read from the "fromRewardPoints" argument; only a case-insensitive match on "MainActivity"
   * changes the UI.
   */
  String fromScreen;
  private Bundle arguments;
  /**
   * Counter view in the host activity, looked up only when no arguments were passed; it stays null
   * otherwise, which is why onResponse checks it.
   */
  private TextView rewardPointsCountView;
  @BindView(R.id.app_bar)
  AppBarLayout mAppBarLayout;
  @BindView(R.id.swipe_refresh_layout_reward_point)
  SwipeRefreshLayout mSwipeRefreshLayoutRewardPoint;
  @BindView(R.id.text_view_reward_points_count)
  TextView mTextViewRewardPoints;
  @BindView(R.id.recycler_reward_point)
  RecyclerView recyclerView;

  /**
   * The bundle may be null, which makes onViewCreated take the embedded branch.
   */
  public static EventLevelRewardPointsFragment newInstance(Bundle bundle) {
    EventLevelRewardPointsFragment fragment = new EventLevelRewardPointsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  private void loadRewardPoints() {

    // showLeaderboard is the only place that turns this indicator off again.
    mSwipeRefreshLayoutRewardPoint.setRefreshing(true);
    if (!isNetworkEnabled(false)) {
      return;
    }

    // User name and password come from preferences with "" as the default; the conference id is
    // stored as a number (default 0) and sent as its decimal string.
    HashMap<String, String> params = new HashMap<>();
    params.put("UserName", getPreferenceHelper().get("USER_NAME", ""));
    params.put("Password", getPreferenceHelper().get("PASSWORD", ""));
    params.put("ConferenceId", String.valueOf(getPreferenceHelper().get("CONFERENCE_ID", 0)));

    EventLevelService.getApi(getBaseActivity()).getEventLevelRewardPoints(params).enqueue(new Callback<LeaderboardIndividualPointsModel>() {
      @Override
      public void onResponse(Call<LeaderboardIndividualPointsModel> call, Response<LeaderboardIndividualPointsModel> response) {
        // The body is logged before the success check; on an error response it is null and the
        // concatenation prints "null".
        Logger.log("Reward resp:", "" + response.body());
        if (response.isSuccessful()) {
          LeaderboardIndividualPointsModel data = response.body();
          // The total is saved under "TotalRewardPoints" through PreferenceHelper's static put
          // before it is displayed.
          PreferenceHelper.put("TotalRewardPoints", data.getPoints());
          mTextViewRewardPoints.setText(String.valueOf(data.getPoints()));
          if (rewardPointsCountView != null) {
            rewardPointsCountView.setText(String.valueOf(data.getPoints()));
          }
          // Also stops the refresh indicator once the list is set.
          showLeaderboard(data.getLeaderBoardSettings());
        } else {
          Logger.log("Reward resp:", "" + response.isSuccessful());
        }
      }

      @Override
      public void onFailure(Call<LeaderboardIndividualPointsModel> call, Throwable t) {
        Logger.log("Reward resp:", "onFailure");
      }
    });
  }


  private void showLeaderboard(List<LeaderBoardSettingsBean> leaderBoardSettings) {

    // The callback can arrive after the fragment has left its activity, when getActivity would be
    // null, so nothing is built then.
    if (!isAdded()) return;
    // A new adapter and layout manager are made on every call, so each refresh replaces the whole
    // list instead of updating it.
    EventLevelRewardPointsAdapter adapter = new EventLevelRewardPointsAdapter(getActivity(), leaderBoardSettings);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);
    recyclerView.setVisibility(View.VISIBLE);
    mSwipeRefreshLayoutRewardPoint.setRefreshing(false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_event_level_reward_points;
  }

  /**
   * A toolbar tap behaves like the back button of the hosting BaseActivity.
   */
  @OnClick(R.id.toolbar)
  void clickEvent(View view) {
    getBaseActivity().onBackPressed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Log.e("test", "Test");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onRefresh() {
    loadRewardPoints();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // arguments stays null when none were given, and that null selects the embedded branch below.
    if (getArguments() != null) {
      arguments = getArguments();
    }
    loadRewardPoints();
    mSwipeRefreshLayoutRewardPoint.setOnRefreshListener(this);
    if (null == arguments) {
      // Embedded in the host activity: hide the own app bar and mirror the count into the host's badge
      try {
        mAppBarLayout.setVisibility(View.GONE);
        // Finds the count text inside the host's ll_rewards_count container. If the activity has
        // no such container the chained call throws a NullPointerException, which is caught below
        // and leaves rewardPointsCountView null.
        rewardPointsCountView = getActivity().findViewById(R.id.ll_rewards_count).findViewById(R.id.text_view_reward_points_count);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {

      // fromScreen is null when the key is absent, and then the app bar keeps its layout default.
      fromScreen = arguments.getString("fromRewardPoints");
      if (fromScreen != null) {
        if (fromScreen.equalsIgnoreCase("MainActivity")) {
          mAppBarLayout.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
