/*
 * Fragment that fetches a list of polls from the server and shows them in a scrolling list.
 * Loading starts once the view is created and again on each pull-to-refresh, and only when the
 * network check passes. Each load builds a request from the stored user name, password and
 * conference id, enqueues it with Retrofit, and in the callback either hands the returned list to
 * a new adapter or shows a message. showLoading and hideLoading switch the spinner, message, list
 * and parent layout together. The view fields are filled by EventLevelPollsFragment_ViewBinding.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.EventLevelPollsAdapter;
import com.selvelor.selvelor_new.network.response.EventLevelPollsModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class EventLevelPollsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.text_view_message_event_polls)
    TextView mTextViewMessage;

    @BindView(R.id.recylerview_polls)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.event_polls_progress_bar)
    ContentLoadingProgressBar mContentLoadingProgressBar;

    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;

    /**
     * Replaced on every successful load; polls holds the list from the latest response body.
     */
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    private List<EventLevelPollsModel> polls;

    /**
     * The argument Bundle stays empty, because the request data is read from PreferenceHelper each
     * time a load starts.
     */
    public static EventLevelPollsFragment newInstance() {
        Bundle args = new Bundle();
        EventLevelPollsFragment fragment = new EventLevelPollsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Hides the spinner and the list and shows the message view; it is called after hideLoading,
     * so it overrides the list visibility that hideLoading just set.
     */
    private void showNoQuizMessage(String message) {

        mContentLoadingProgressBar.hide();
        mRecyclerView.setVisibility(View.GONE);
        mTextViewMessage.setText("No quiz yet");
        mTextViewMessage.setVisibility(View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_polls;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    /**
     * Sets up the list and refresh listener before the first load, so a refresh gesture reaches
     * onRefresh and results have a layout manager to render with.
     */
    private void setupViews() {

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRefreshLayout.setOnRefreshListener(this);

        if (isNetworkEnabled(true)) {
            loadPolls();
        } else {

            isNetworkEnabled(false);
        }
    }

    /**
     * Hides the message, list and parent layout and turns on the refresh indicator; hideLoading
     * reverses each of these steps.
     */
    private void showLoading() {
        mContentLoadingProgressBar.show();
        mTextViewMessage.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLlParent.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mContentLoadingProgressBar.hide();
        mTextViewMessage.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLlParent.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * The call is asynchronous, so the fragment stays in the loading state until one of the
     * callbacks runs.
     */
    private void loadPolls() {
        showLoading();
        EventLevelPollsModel eventLevelPollsModel = new EventLevelPollsModel();
        eventLevelPollsModel.setUserName(PreferenceHelper.getString("USER_NAME", ""));
        eventLevelPollsModel.setPassword(PreferenceHelper.getString("PASSWORD", ""));
        // The conference id is stored as an int and sent as a string; with nothing stored it
        // defaults to 0 and is sent as "0".
        eventLevelPollsModel.setConferenceId(String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));

        EventLevelService.getApi(getBaseActivity()).getEventLevelPollsData(eventLevelPollsModel).enqueue(new Callback<List<EventLevelPollsModel>>() {
            @Override
            public void onResponse(Call<List<EventLevelPollsModel>> call, Response<List<EventLevelPollsModel>> response) {
                // The screen may have been left, and its views released, before the answer came.
                if (!isAdded())
                    return;
                // On success the body is kept in polls and rendered; otherwise hideLoading runs
                // first and the message view is shown after it, because hideLoading hides that
                // view.
                if (response.isSuccessful()) {
                    polls = response.body();
                    showPolls();
                } else {
                    hideLoading();
                    showNoQuizMessage(ErrorUtils.getErrorMessage(response, getActivity()));
                }
            }

            @Override
            public void onFailure(Call<List<EventLevelPollsModel>> call, Throwable t) {
                if (!isAdded())
                    return;
                hideLoading();
                showToast("fail ");
            }
        });
    }

    /**
     * A new adapter is built for every load rather than updating the old one; hideLoading runs
     * after setAdapter so the list becomes visible with its new data.
     */
    private void showPolls() {
        adapter = new EventLevelPollsAdapter(getActivity(), polls);
        mRecyclerView.setAdapter(adapter);
        hideLoading();
    }

    /**
     * Called by SwipeRefreshLayout when the user pulls down; it repeats the same network check and
     * load as setupViews.
     */
    @Override
    public void onRefresh() {

        if (isNetworkEnabled(true)) {
            loadPolls();
        } else {

            isNetworkEnabled(false);
        }
    }
}
