/*
 * Fetches the event leaderboard points for the stored user and conference and lists them with
 * pull-to-refresh. onViewCreated registers the fragment as the refresh listener and starts the
 * first load, and every pull calls the same load again. loadRewardPoints shows the refresh
 * spinner, sends an asynchronous request with credentials and conference id read from preferences,
 * and on a successful reply hands the rows to showRewards. showRewards builds a fresh adapter and
 * turns the spinner off.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.adapters.EventLevelLeaderPointsAdapter;
import com.selvelor.selvelor_new.network.response.LeaderboardPointsModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LeaderBoardPointsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_reward_point)
    RecyclerView recyclerView;

    @BindView(R.id.text_view_reward_points_count)
    TextView mTextViewRewardPoints;

    @BindView(R.id.swipe_refresh_layout_leader_board_point)
    SwipeRefreshLayout mSwipeRefreshLayoutLeaderBoardPoint;

    private Bundle arguments;

    public static LeaderBoardPointsFragment newInstance() {
        Bundle args = new Bundle();
        LeaderBoardPointsFragment fragment = new LeaderBoardPointsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null)
            arguments = getArguments();

        mSwipeRefreshLayoutLeaderBoardPoint.setOnRefreshListener(this);
        loadRewardPoints();
    }

    /**
     * Replaces the whole list on each load instead of merging, so a refresh shows exactly the
     * latest rows.
     */
    private void showRewards(List<LeaderboardPointsModel.GetLeaderBoardDataResultModel> leaderBoardRows) {
        // The reply arrives asynchronously and may land after the fragment has left its activity;
        // building an adapter then would have no activity or context to use.
        if (isAdded()) {
            EventLevelLeaderPointsAdapter adapter = new EventLevelLeaderPointsAdapter(getActivity(), leaderBoardRows);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutLeaderBoardPoint.setRefreshing(false);
        }
    }

    private void loadRewardPoints() {
        // The spinner is switched on here for both the first load and pull-to-refresh, and is
        // switched off in showRewards.
        mSwipeRefreshLayoutLeaderBoardPoint.setRefreshing(true);
        if (isNetworkEnabled(false)) {
            EventLevelService.EventLevelAPI api = EventLevelService.getApi(getBaseActivity());
            // Missing preferences fall back to empty strings for the credentials and 0 for the
            // conference id, and the request is still sent with those values.
            Call<LeaderboardPointsModel> call = api.getEventLevelLeaderBoardPoints(
                    getPreferenceHelper().getString("USER_NAME", ""),
                    getPreferenceHelper().getString("PASSWORD", ""),
                    getPreferenceHelper().getInt("CONFERENCE_ID", 0));
            call.enqueue(new Callback<LeaderboardPointsModel>() {
                @Override
                public void onResponse(Call<LeaderboardPointsModel> call, Response<LeaderboardPointsModel> response) {
                    Logger.debug("Reward resp:", response.body() + "");
                    // Only a 2xx reply is parsed into rows; any other status is just logged.
                    if (response.isSuccessful()) {
                        final LeaderboardPointsModel responseModel = response.body();
                        showRewards(responseModel.getGetLeaderBoardDataResult());
                    } else {
                        Logger.debug("Reward resp:", response.isSuccessful() + "");
                    }
                }

                @Override
                public void onFailure(Call<LeaderboardPointsModel> call, Throwable t) {
                    // A network or parsing failure is only logged and leaves the current list as
                    // it was.
                    Logger.debug("Reward resp:", "onFailure");
                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_leader_board_points;
    }

    /**
     * The toolbar acts as a back button; the switch has a case only for the toolbar id.
     */
    @OnClick(R.id.toolbar)
    void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                getBaseActivity().onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        loadRewardPoints();
    }
}
