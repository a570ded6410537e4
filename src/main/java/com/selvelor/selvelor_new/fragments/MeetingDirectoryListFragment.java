/*
 * Shows the conference's meeting directory as a paged, pull-to-refresh list. setupList installs
 * the layout manager, requests page 0 and adds an endless-scroll listener whose onLoadMore
 * requests later pages. Each request is built from the stored credentials and conference id, and a
 * successful reply goes to onDirectoryLoaded, where the first non-empty page creates the adapter
 * and later pages are appended. Whether adapter is null decides between the full-screen spinner
 * and the small bottom spinner, and callbacks that arrive after the fragment is detached are
 * dropped.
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
import android.widget.TextView;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.MeetingDirectoryAdapter;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppConstants;
import com.selvelor.selvelor_new.utils.EndlessScrollListener;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class MeetingDirectoryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.swipe_refresh_directory_id)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.text_view_message_event_directory)
    TextView mTextViewMessage;
    @BindView(R.id.event_directory_progress_bar)
    ContentLoadingProgressBar mContentLoadingProgressBar;
    @BindView(R.id.recycler_view_event_directory)
    RecyclerView mRecyclerView;
    @BindView(R.id.on_loading_progress_bar)
    ContentLoadingProgressBar mContentPageLoadingProgressbar;

    /**
     * Stays null until a first non-empty page arrives; loadDirectory and onDirectoryLoaded both
     * branch on it.
     */
    private MeetingDirectoryAdapter adapter;
    /**
     * The list the adapter was built with; later pages are added to it and onRefresh empties it.
     */
    private List<EventLevelDirectoryModel.PersonDetailsBean> personDetails;
    /**
     * Created in setupList, so onRefresh depends on setupList having run first.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Sets an empty argument Bundle; this fragment reads no arguments.
     */
    public static MeetingDirectoryListFragment newInstance() {
        Bundle args = new Bundle();
        MeetingDirectoryListFragment fragment = new MeetingDirectoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * page counts from zero. The first load shows the full-screen spinner; later pages
     * show the bottom spinner over the existing list.
     */
    private void loadDirectory(final int page) {
        if (adapter == null) {
            showLoadingState();
        } else {
            setLoading(true);
        }
        if (getBaseActivity().isNetworkConnected(true)) {
            EventLevelDirectoryModel directoryRequest = new EventLevelDirectoryModel();
            directoryRequest.setUserName(PreferenceHelper.getString("USER_NAME", ""));
            directoryRequest.setPassword(PreferenceHelper.getString("PASSWORD", ""));
            // A missing conference id is sent as "0", and sort is always "0".
            directoryRequest.setConferenceId(String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
            directoryRequest.setSort(String.valueOf(0));
            // offset of the first item of the requested page
            int initialCount = 0;
            // Example: with a page size of 10, page 2 starts at offset 20 and asks for at most 10
            // entries.
            if (page != 0)
                initialCount = (page * AppConstants.PAGE_SIZE);

            directoryRequest.setInitialCount(String.valueOf(initialCount));
            directoryRequest.setMaxCount(String.valueOf(AppConstants.PAGE_SIZE));
            EventLevelService.getApi(getBaseActivity()).getMeetingDirectory(directoryRequest).enqueue(new Callback<EventLevelDirectoryModel>() {
                @Override
                public void onResponse(Call<EventLevelDirectoryModel> call, Response<EventLevelDirectoryModel> response) {
                    // Nothing to show once the user has left the list.
                    if (!isAdded())
                        return;
                    if (response.isSuccessful()) {
                        onDirectoryLoaded(response.body());
                    } else {
                        // showContent reveals the list even for page 0, but showMessage below then
                        // hides it again.
                        showContent();
                        setLoading(false);
                        // A later page that fails keeps the entries already shown.
                        if (page == 0)
                            showMessage(ErrorUtils.getErrorMessage(response, getActivity()));
                        else
                            showToast(ErrorUtils.getErrorMessage(response, getActivity()));
                    }

                }

                @Override
                public void onFailure(Call<EventLevelDirectoryModel> call, Throwable t) {
                    if (!isAdded())
                        return;
                    // For page 0, setLoading only stops the swipe spinner; showMessage then
                    // replaces the full-screen spinner with the retry text.
                    setLoading(false);
                    if (page == 0)
                        showMessage(getString(R.string.please_try_again));
                    else
                        showToast(getString(R.string.please_try_again));
                }
            });
        } else if (page == 0) {
            showMessage(getString(R.string.internet_connection_not_available));
        } else {
            setLoading(false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_directory;
    }

    /**
     * Toggles the bottom page spinner and always stops the pull-to-refresh spinner. The isAdded
     * check keeps late callbacks from touching views once the fragment is detached.
     */
    private void setLoading(boolean load) {
        if (isAdded()) {
            if (load) {
                mContentPageLoadingProgressbar.show();
                mContentPageLoadingProgressbar.setVisibility(View.VISIBLE);
            } else {
                mContentPageLoadingProgressbar.hide();
                mContentPageLoadingProgressbar.setVisibility(View.GONE);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Used for page-0 failures and empty first results. It hides the list and the full-screen
     * spinner and shows the text in their place.
     */
    public void showMessage(String message) {
        mContentLoadingProgressBar.hide();
        mContentLoadingProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mTextViewMessage.setVisibility(View.VISIBLE);
        mTextViewMessage.setText(message);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // adapter stays non-null, so the reload of page 0 uses the bottom spinner, and
        // onDirectoryLoaded appends its entries to the emptied list. If page 0 now comes back
        // empty, no message is shown, because personDetails is no longer null.
        scrollListener.resetState();
        if (personDetails != null)
            personDetails.clear();
        loadDirectory(0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setupList();

    }

    private void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Page 0 is requested before the scroll listener exists, so the first load never goes
        // through onLoadMore.
        loadDirectory(0);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page number from the listener is turned into an offset in loadDirectory.
                loadDirectory(page);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void showLoadingState() {
        mContentLoadingProgressBar.show();
        mContentLoadingProgressBar.setVisibility(View.VISIBLE);
        mTextViewMessage.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        mContentLoadingProgressBar.hide();
        mContentLoadingProgressBar.setVisibility(View.GONE);
        mTextViewMessage.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void onDirectoryLoaded(EventLevelDirectoryModel directory) {
        // An empty page matters only when nothing has loaded yet; otherwise the entries already
        // shown stay as they are.
        if (directory.getPersonDetails().size() > 0) {
            if (adapter == null) {
                // The response list itself becomes personDetails, so later pages are appended to
                // this object.
                personDetails = directory.getPersonDetails();
                adapter = new MeetingDirectoryAdapter(getBaseActivity(), personDetails);
                mRecyclerView.setAdapter(adapter);
                showContent();
            } else {
                personDetails.addAll(directory.getPersonDetails());
                adapter.notifyDataSetChanged();
                setLoading(false);
            }
        } else if (personDetails == null)
            showMessage(getSafeString(R.string.directory_no_data_message));
        // Runs on every path, so the bottom spinner and the swipe spinner are stopped even when
        // the page was empty.
        setLoading(false);
    }
}
