/*
 * Shows the signed-in user's reward point total and a leaderboard. onViewCreated registers
 * swipe-to-refresh and starts loadRewardPoints. That request sends the stored user name, password
 * and conference id. On success it saves the total to preferences, shows it in this screen's
 * counter and in the host activity's counter when one was found, and passes the leaderboard rows
 * to showLeaderBoard. The arguments decide the app bar: it is hidden when there are none and shown
 * when fromRewardPoints is MainActivity.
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

import com.selvelor.selvelor_new.adapters.EventLevelPersonRewardPointsAdapter;
import com.selvelor.selvelor_new.network.response.EventLevelPersonRewardPointsModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class EventLevelPersonRewardPointsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_reward_point)
    RecyclerView recyclerView;

    @BindView(R.id.text_view_reward_points_count)
    TextView mTextViewRewardPoints;

    @BindView(R.id.swipe_refresh_layout_person_point)
    SwipeRefreshLayout mSwipeRefreshLayoutPersonPoint;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    /**
     * Read from the fromRewardPoints argument; only MainActivity, in any letter case, makes the
     * app bar visible.
     */
    String sourceScreen;

    /**
     * Counter inside the host activity, looked up only when the fragment has no arguments; while
     * it stays null, a response updates only this screen's own counter.
     */
    private TextView rewardPointsCountView;

    /**
     * Null when the fragment was created without arguments, which selects the layout with the app
     * bar hidden.
     */
    private Bundle arguments;

    public static EventLevelPersonRewardPointsFragment newInstance(Bundle bundle) {
        EventLevelPersonRewardPointsFragment eventLevelPersonRewardPointsFragment = new EventLevelPersonRewardPointsFragment();
        eventLevelPersonRewardPointsFragment.setArguments(bundle);
        return eventLevelPersonRewardPointsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_person_reward_points;
    }

    @OnClick(R.id.toolbar)
    void clickEvent(View v) {
        getBaseActivity().onBackPressed();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null)
            arguments = getArguments();


        mSwipeRefreshLayoutPersonPoint.setOnRefreshListener(this);
        // Starts before the activity counter is looked up below; that counter is only read in the
        // asynchronous callback, which runs after onViewCreated returns.
        loadRewardPoints();

        if(arguments==null){
            try{
                mAppBarLayout.setVisibility(View.GONE);
                // Finds the counter nested inside the activity's ll_rewards_count container. If
                // either view is missing, the call throws; the exception is caught and printed,
                // and rewardPointsCountView stays null.
                rewardPointsCountView = getActivity().findViewById(R.id.ll_rewards_count).findViewById(R.id.text_view_reward_points_count);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else {
            sourceScreen = arguments.getString("fromRewardPoints");
            // A null or different source leaves the app bar at its layout default.
            if (sourceScreen != null && sourceScreen.equalsIgnoreCase("MainActivity"))
                mAppBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("test","Test");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRefresh() {
        loadRewardPoints();
    }

    private void loadRewardPoints() {
        // Switched on first, so every branch below, including the offline one, ends by switching
        // it off.
        mSwipeRefreshLayoutPersonPoint.setRefreshing(true);
        if (isNetworkEnabled(false)) {
            HashMap<String, String> map = new HashMap<>();
            // Missing stored values are sent as empty strings, and a missing conference id is sent
            // as "0".
            map.put("UserName", getPreferences().getString("USER_NAME", ""));
            map.put("Password", getPreferences().getString("PASSWORD", ""));
            map.put("ConferenceId", String.valueOf(getPreferences().getInt("CONFERENCE_ID", 0)));

            Call<EventLevelPersonRewardPointsModel> rewardPointsModelCall = EventLevelService.getApi(getBaseActivity())
                    .getEventLevelPersonRewardPoints(map);
            rewardPointsModelCall.enqueue(new Callback<EventLevelPersonRewardPointsModel>() {
                @Override
                public void onResponse(Call<EventLevelPersonRewardPointsModel> call, Response<EventLevelPersonRewardPointsModel> response) {
                    Logger.log("Reward resp:", "" + response.body());
                    // The screen may have been left, and its views released, before the answer came.
                    if (!isAdded())
                        return;
                    if (response.isSuccessful()) {
                        EventLevelPersonRewardPointsModel eventLevelPersonRewardPointsModel = response.body();
                        // Stored under TotalRewardPoints as well as shown, so the value remains
                        // available after this screen closes.
                        PreferenceHelper.put("TotalRewardPoints", eventLevelPersonRewardPointsModel.getTotalPoints());
                        mTextViewRewardPoints.setText(String.valueOf(eventLevelPersonRewardPointsModel.getTotalPoints()));

                        if(rewardPointsCountView != null){
                            rewardPointsCountView.setText(String.valueOf(eventLevelPersonRewardPointsModel.getTotalPoints()));
                        }

                        // On this path the spinner is stopped inside showLeaderBoard.
                        showLeaderBoard(eventLevelPersonRewardPointsModel.getLeaderBoardPoints());
                    } else {
                        // A non-success answer only logs and stops the spinner; the previous total
                        // and list stay on screen.
                        Logger.log("Reward resp:", "" + response.isSuccessful());
                        mSwipeRefreshLayoutPersonPoint.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<EventLevelPersonRewardPointsModel> call, Throwable t) {
                    Logger.log("Reward resp:", "onFailure");
                    if (isAdded())
                        mSwipeRefreshLayoutPersonPoint.setRefreshing(false);
                }
            });
        } else {
            mSwipeRefreshLayoutPersonPoint.setRefreshing(false);
        }

    }

    /**
     * Builds a fresh adapter and layout manager on every load instead of updating existing ones,
     * then reveals the list and stops the spinner.
     */
    private void showLeaderBoard(List<EventLevelPersonRewardPointsModel.LeaderBoardPointsModel> leaderBoardPoints) {

        if (!isAdded())
            return;
        EventLevelPersonRewardPointsAdapter adapter = new EventLevelPersonRewardPointsAdapter(getActivity(), leaderBoardPoints);
        LinearLayoutManager llayRewardPoints = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llayRewardPoints);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayoutPersonPoint.setRefreshing(false);
    }

}
