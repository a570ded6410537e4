/*
 * Loads the conference's exhibitors in one request and shows them in a two-column grid with
 * pull-to-refresh. onViewCreated registers the refresh listener and starts loadExhibitors, which
 * onRefresh also calls. Each load builds a fresh adapter and layout manager in showExhibitors. All
 * switching between the loader, the grid and the message text goes through the stateListener
 * lambda, which is called before the request and again with its outcome.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.EventLevelExhibitorsAdapter;
import com.selvelor.selvelor_new.network.response.EventLevelExhibitorsModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.SpaceItemDecoration;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class EventLevelExhibitorsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_exhibitors)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view_exhibitors)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_view_message_event_exhibitors)
    TextView mTextViewMessage;
    @BindView(R.id.event_exhibitors_progress_bar)
    ContentLoadingProgressBar mContentLoadingProgressBar;

    /**
     * The state is decided by isLoading and AppUtils.isEmpty(message). Loading with no message
     * shows only the loader, and not loading with no message shows the grid. Any message hides the
     * loader and grid, shows the text and stops the swipe spinner, even when isLoading is true.
     */
    StateListener stateListener = (isLoading, message) -> {

        if (isLoading && AppUtils.isEmpty(message)) {
            mContentLoadingProgressBar.setVisibility(View.VISIBLE);
            mContentLoadingProgressBar.show();
            mTextViewMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (AppUtils.isEmpty(message)) {
            mContentLoadingProgressBar.setVisibility(View.GONE);
            mContentLoadingProgressBar.hide();
            mTextViewMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (!AppUtils.isEmpty(message)) {
            mContentLoadingProgressBar.setVisibility(View.GONE);
            mContentLoadingProgressBar.hide();
            mTextViewMessage.setVisibility(View.VISIBLE);
            mTextViewMessage.setText(message);
            mRecyclerView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };


    public EventLevelExhibitorsFragment() {
        // Required empty public constructor
    }

    public static EventLevelExhibitorsFragment newInstance() {
        Bundle args = new Bundle();
        EventLevelExhibitorsFragment fragment = new EventLevelExhibitorsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Replaces any previous adapter and layout manager with new ones for the given list.
     */
    private void showExhibitors(List<EventLevelExhibitorsModel> exhibitors) {
        EventLevelExhibitorsAdapter mEventLevelExhibitorsAdapter = new EventLevelExhibitorsAdapter(getBaseActivity(), exhibitors);
        GridLayoutManager mGridLayoutManager;
        mGridLayoutManager = new GridLayoutManager(getBaseActivity(), 2, GridLayoutManager.VERTICAL, false);
        // Added only when no decoration exists, so repeated loads from refresh do not stack extra
        // spacing.
        if (mRecyclerView.getItemDecorationCount() == 0) mRecyclerView.addItemDecoration(new SpaceItemDecoration(22, 2));
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mEventLevelExhibitorsAdapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    private void loadExhibitors() {

        // The loader is shown only after the network check passes.
        if (isNetworkEnabled(true)) {
            stateListener.update(true, null);
            EventLevelService.getApi(getBaseActivity()).getEventLevelExhibitors(AppUtils.getConferenceId()).enqueue(new Callback<List<EventLevelExhibitorsModel>>() {
                @Override
                public void onResponse(Call<List<EventLevelExhibitorsModel>> call, Response<List<EventLevelExhibitorsModel>> response) {
                    // The grid is filled first, then made visible by the state update.
                    if (response.isSuccessful()) {
                        showExhibitors(response.body());
                        stateListener.update(false, null);
                    } else {
                        stateListener.update(false, ErrorUtils.getErrorMessage(response, getBaseActivity()));
                    }
                }

                @Override
                public void onFailure(Call<List<EventLevelExhibitorsModel>> call, Throwable t) {
                    // Any transport failure is shown as the no-data message.
                    stateListener.update(false, getSafeString(R.string.no_data_found));

                }
            });
        } else {
            // Offline: no request is made and the message replaces the grid.
            stateListener.update(false, getSafeString(R.string.internet_connection_not_available));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_exhibitors;
    }


    /**
     * Reloads the whole list, since this screen has no paging.
     */
    @Override
    public void onRefresh() {
        loadExhibitors();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the first load, so every later pull starts a full reload.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadExhibitors();
    }

    /**
     * Single-method interface so the state switch can be held as a lambda field.
     */
    @FunctionalInterface
    interface StateListener {
        void update(boolean isLoading, String message);
    }
}
