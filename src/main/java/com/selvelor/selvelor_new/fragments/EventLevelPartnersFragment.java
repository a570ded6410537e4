/*
 * Shows the event's partner companies in a two-column grid, each group under a full-width header.
 * loadPartners checks the network, shows the progress bar and fetches the partner groups
 * asynchronously. On success, setupPartnerList flattens the groups into one list of header and
 * company rows and builds the adapter and grid. Every change to what is visible goes through
 * loadStateListener, which switches between progress bar, message text and list. Loading runs once
 * when the view is created and again on each swipe-to-refresh.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.EventLevelPartnersFragmentAdapter;
import com.selvelor.selvelor_new.network.response.EventLevelPartnersModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class EventLevelPartnersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_partners)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view_partners)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_view_message_event_partners)
    TextView mTextViewMessage;
    @BindView(R.id.event_partners_progress_bar)
    ContentLoadingProgressBar mContentLoadingProgressBar;

    private EventLevelPartnersFragmentAdapter adapter;

    /**
     * The two arguments select one of three states: loading with no message, finished with no
     * message, or a message to show.
     */
    @FunctionalInterface
    interface LoadStateListener {
        void setLoadState(boolean isLoading, String message);
    }

    public static EventLevelPartnersFragment newInstance() {

        Bundle args = new Bundle();

        EventLevelPartnersFragment fragment = new EventLevelPartnersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    LoadStateListener loadStateListener = (isLoading, message) -> {
        // An answer can come after the screen was left and its views released.
        if (!isAdded())
            return;
        // Example: (true, null) shows only the progress bar; (false, null) shows only the list;
        // (false, "No data") shows only the text. A non-empty message wins over the loading flag
        // and also takes the last branch.
        if (isLoading && AppUtils.isNullOrEmpty(message)) {
            mContentLoadingProgressBar.setVisibility(View.VISIBLE);
            mContentLoadingProgressBar.show();
            mTextViewMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (AppUtils.isNullOrEmpty(message)) {
            mContentLoadingProgressBar.setVisibility(View.GONE);
            mContentLoadingProgressBar.hide();
            mTextViewMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (!AppUtils.isNullOrEmpty(message)) {
            mContentLoadingProgressBar.setVisibility(View.GONE);
            mContentLoadingProgressBar.hide();
            mTextViewMessage.setVisibility(View.VISIBLE);
            mTextViewMessage.setText(message);
            mRecyclerView.setVisibility(View.GONE);
            // Only the message branch stops the refresh spinner here; on success setupPartnerList
            // stops it.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_partners;
    }

    @Override
    public void onRefresh() {
        loadPartners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadPartners();
    }

    private void setupPartnerList(List<EventLevelPartnersModel> sponsorCompanyList) {
        // Also checked here, since this runs straight from the network callback before the
        // listener's own check.
        if (!isAdded())
            return;

        ArrayList<EventLevelPartnersModel.CompanyDetailsBean> companyDetailsBeanArrayList = new ArrayList<>();


        // Each group becomes one header row holding its filter name, followed by all of its
        // company rows, in the order received. Example: group A with 2 companies and group B with
        // 1 give A-header, A1, A2, B-header, B1. An empty response gives an empty list.
        for (int i = 0; i < sponsorCompanyList.size(); i++) {

            EventLevelPartnersModel.CompanyDetailsBean headerDetailsBean = new EventLevelPartnersModel.CompanyDetailsBean();
            headerDetailsBean.setHeaderTitle(sponsorCompanyList.get(i).getFilterName());
            headerDetailsBean.setHeaderType(true);

            companyDetailsBeanArrayList.add(headerDetailsBean);

            companyDetailsBeanArrayList.addAll(sponsorCompanyList.get(i).getCompanyDetails());

        }


        // The adapter receives both the flat row list and the original groups; isHeader on it
        // drives the span lookup below.
        adapter = new EventLevelPartnersFragmentAdapter(getBaseActivity(),
                companyDetailsBeanArrayList, sponsorCompanyList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 2);

        // Headers span both columns so each group starts on a new row; companies take one column
        // each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? 2 : 1;
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Web api call - getEventLevelPartners.
     */
    private void loadPartners() {

        // When offline no request is made, and the message branch shows the no-internet text in
        // place of the list.
        if (!getBaseActivity().isNetworkConnected(true)) {
            loadStateListener.setLoadState(false, getSafeString(R.string.internet_connection_not_available));
            return;
        }

        // Shows the progress bar and hides the list and message before the request starts.
        loadStateListener.setLoadState(true, null);

        Call<List<EventLevelPartnersModel>> partnerCall;

        partnerCall = EventLevelService.getApi(getBaseActivity())
                .getEventLevelPartners(AppUtils.getRequestParams());

        // Callbacks arrive later; the isAdded checks in the listener and in setupPartnerList keep
        // them from touching released views.
        partnerCall.enqueue(new Callback<List<EventLevelPartnersModel>>() {
            @Override
            public void onResponse(Call<List<EventLevelPartnersModel>> call, Response<List<EventLevelPartnersModel>> response) {
                if (response.isSuccessful()) {
                    // The adapter is attached before the list is made visible by the following
                    // state change.
                    setupPartnerList(response.body());
                    loadStateListener.setLoadState(false, null);
                } else
                    loadStateListener.setLoadState(false, ErrorUtils.getErrorMessage(response, getBaseActivity()));
            }

            @Override
            public void onFailure(Call<List<EventLevelPartnersModel>> call, Throwable throwable) {
                // Any transport failure shows the generic no-data text, not the throwable's own
                // message.
                loadStateListener.setLoadState(false, getSafeString(R.string.no_data_found));
            }
        });

    }
}
