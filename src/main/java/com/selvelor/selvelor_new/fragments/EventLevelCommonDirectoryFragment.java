/*
 * Shows a paged list of event directory people fetched from EventLevelService, using credentials
 * and a conference id read from PreferenceHelper. onCreateView inflates and binds the views.
 * setupRecyclerView then requests page 0 and installs an EndlessScrollListener whose onLoadMore
 * asks loadPage for later pages. Each response goes to showDirectory, which creates the adapter on
 * the first non-empty page and appends later pages to the persons list. Pull-to-refresh empties
 * that list and starts again from page 0.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvelor.selvelor_new.adapters.DirectoryAdapter;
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

public class EventLevelCommonDirectoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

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
     * Created in setupRecyclerView and reset in onRefresh before page 0 is requested again.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Captured in onAttach; loadPage reads its "FromFilter" entry, which is null with the empty
     * bundle newInstance supplies.
     */
    private Bundle arguments;
    private Unbinder unbinder;
    /**
     * Null until the first non-empty page arrives; while null, loadPage shows the full-screen
     * loader instead of the footer loader.
     */
    private DirectoryAdapter adapter;
    /**
     * The list handed to the adapter; later pages are appended here and announced with
     * notifyItemRangeInserted, and onRefresh clears it.
     */
    private List<EventLevelDirectoryModel.PersonDetailsBean> persons;


    public EventLevelCommonDirectoryFragment() {
        // Required empty public constructor
    }

    public static EventLevelCommonDirectoryFragment newInstance() {
        Bundle args = new Bundle();
        EventLevelCommonDirectoryFragment fragment = new EventLevelCommonDirectoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests one page. The first load, before any adapter exists, covers the screen with the
     * main loader, and later pages show only the footer loader. A success goes to showDirectory,
     * while an HTTP error or a failure goes to the message view.
     */
    private void loadPage(final int page) {
        if (adapter == null) {
            showLoading();
        } else {
            showPageProgress(true);
        }
        if (isNetworkEnabled(true)) {
            EventLevelDirectoryModel directoryModel = new EventLevelDirectoryModel();
            directoryModel.setUserName(PreferenceHelper.getString("USER_NAME", ""));
            directoryModel.setPassword(PreferenceHelper.getString("PASSWORD", ""));
            directoryModel.setConferenceId(String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
            directoryModel.setSort(String.valueOf(2));
            directoryModel.setFromFilter(arguments.getString("FromFilter"));
            // Offset of the page's first record: if PAGE_SIZE were 20, page 3 would start at 60
            // and ask for up to 20 records, and page 0 starts at 0.
            directoryModel.setInitialCount(String.valueOf(page != 0 ? (page * AppConstants.PAGE_SIZE) : 0));
            directoryModel.setMaxCount(String.valueOf(AppConstants.PAGE_SIZE));
            // The callbacks run later, possibly after the fragment is gone, which is why
            // showDirectory checks isAdded().
            EventLevelService.getApi(getBaseActivity()).getEventLevelDirectory(directoryModel).enqueue(new Callback<EventLevelDirectoryModel>() {
                @Override
                public void onResponse(Call<EventLevelDirectoryModel> call, Response<EventLevelDirectoryModel> response) {
                    // A non-success status replaces the list with the error text from ErrorUtils.
                    if (response.isSuccessful()) {
                        showDirectory(response.body());
                    } else {
                        showContent();
                        showPageProgress(false);
                        showMessage(ErrorUtils.getErrorMessage(response, getActivity()));
                    }
                }

                @Override
                public void onFailure(Call<EventLevelDirectoryModel> call, Throwable t) {
                    showMessage(getSafeString(R.string.please_try_again));
                }
            });
        } else {
            showMessage(getString(R.string.internet_connection_not_available));
        }
    }


    /**
     * Footer loader for later pages; visibility is set alongside show/hide so the bar appears or
     * vanishes at once.
     */
    private void showPageProgress(boolean show) {
        if (show) {
            mContentPageLoadingProgressbar.show();
            mContentPageLoadingProgressbar.setVisibility(View.VISIBLE);
        } else {
            mContentPageLoadingProgressbar.hide();
            mContentPageLoadingProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list with text and stops the swipe spinner; the footer loader is left as it is.
     */
    public void showMessage(String message) {
        mContentLoadingProgressBar.hide();
        mContentLoadingProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mTextViewMessage.setVisibility(View.VISIBLE);

        mTextViewMessage.setText(message);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Page 0 is requested before the listener is attached; later pages come only from scrolling.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        loadPage(0);
        scrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadPage(page);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void showLoading() {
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


    /**
     * Merges one page. With 20 rows shown and 10 arriving, rows 20 to 29 are reported as inserted.
     * An empty page shows the no-data message only if nothing was ever loaded; otherwise the
     * existing rows stay.
     */
    public void showDirectory(EventLevelDirectoryModel directoryModel) {

        // Views are touched only while the fragment is added, since a response may arrive after it
        // leaves.
        if (isAdded()) {
            if (directoryModel.getPersonDetails().size() > 0) {
                if (adapter == null) {
                    // the data is not there, create a new one
                    persons = directoryModel.getPersonDetails();
                    adapter = new DirectoryAdapter(getBaseActivity(), persons);
                    mRecyclerView.setAdapter(adapter);
                    showContent();
                } else {
                    // we have existing data, just update the list
                    int start_position = persons.size();
                    persons.addAll(directoryModel.getPersonDetails());
                    adapter.notifyItemRangeInserted(start_position, directoryModel.getPersonDetails().size());
                    showPageProgress(false);
                    showContent();
                }
            } else {
                // Server has no more records to add
                if (null == persons) {
                    // if we have no data to show, then show "no data"
                    showMessage(getSafeString(R.string.directory_no_data_message));
                }
            }
            // Runs on every path, so the footer loader and the swipe spinner stop even when an
            // empty page ends the list.
            showPageProgress(false);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The layout comes from onCreateView, which inflates it directly.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needed here because the first request, made from onCreateView, reads these arguments.
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_common_directory, container, false);
        // A view made again, when the back stack returns here, gets its own adapter.
        adapter = null;
        // Binding must come before setupRecyclerView, which uses the views and starts the first
        // load.
        unbinder = ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Resets the listener, empties the rows and notifies the adapter so stale rows disappear, then
     * reloads page 0; while persons is still null there is nothing to clear.
     */
    @Override
    public void onRefresh() {
        scrollListener.resetState();
        if (null != persons) {
            persons.clear();
            adapter.notifyDataSetChanged();
        }
        loadPage(0);
    }
}
