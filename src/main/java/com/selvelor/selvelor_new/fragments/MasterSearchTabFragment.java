/*
 * Shows one category of a master search result as a vertical list. onViewCreated reads the result
 * model, the category name and two flags from the fragment arguments, then setupAdapter picks the
 * adapter that matches the category. Every adapter receives the same MasterSearchModel; only the
 * People adapter also gets the two boolean flags.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.EventSearchAgendaAdapter;
import com.selvelor.selvelor_new.adapters.EventSearchExhibitorsAdapter;
import com.selvelor.selvelor_new.adapters.EventSearchSponsorsAdapter;
import com.selvelor.selvelor_new.adapters.MasterSearchCompaniesAdapter;
import com.selvelor.selvelor_new.adapters.MasterSearchEventsAdapter;
import com.selvelor.selvelor_new.adapters.MasterSearchPeopleAdapter;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;
import com.selvelor.smartcityexpo.R;

public class MasterSearchTabFragment extends BaseFragment {
    @BindView(R.id.master_search_no_data_id)
    TextView mTextViewNoData;
    @BindView(R.id.master_search_recycler_id)
    RecyclerView mRecyclerView;

    /**
     * Parcelable read from SearchResultsKey; it stays null if the key is absent and is handed to
     * the adapter as is.
     */
    private MasterSearchModel searchResults;
    private String searchType;
    private Bundle arguments;
    private boolean isMeetingDirectoryList;
    private boolean typeFlag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_master_search;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        // With no arguments every field keeps its default, which leaves searchType null.
        if (arguments != null) {
            searchResults = arguments.getParcelable("SearchResultsKey");
            searchType = arguments.getString("SearchItemsListKey");
            isMeetingDirectoryList = arguments.getBoolean("isMeetingDirectoryListFragment");
            typeFlag = arguments.getBoolean("Type");
        }

        setupAdapter();
    }

    private void setupAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Switching on a null String throws NullPointerException, so the fragment needs a
        // SearchItemsListKey argument. A value that matches none of the six cases sets no adapter
        // and the list stays blank. Matching is case-sensitive.
        switch (searchType) {
            case "Companies":
                mRecyclerView.setAdapter(new MasterSearchCompaniesAdapter(getActivity(), searchResults));
                break;
            case "People":
                // isMeetingDirectoryList and typeFlag are false when the arguments lack their
                // keys, because Bundle.getBoolean defaults to false.
                mRecyclerView.setAdapter(new MasterSearchPeopleAdapter(getActivity(), searchResults, isMeetingDirectoryList, typeFlag));
                break;
            case "Exhibitors":
                mRecyclerView.setAdapter(new EventSearchExhibitorsAdapter(getActivity(), searchResults));
                break;
            case "Sponsors":
                mRecyclerView.setAdapter(new EventSearchSponsorsAdapter(getActivity(), searchResults));
                break;
            case "Events":
                mRecyclerView.setAdapter(new MasterSearchEventsAdapter(getActivity(), searchResults));
                break;

            case "Agenda":
                mRecyclerView.setAdapter(new EventSearchAgendaAdapter(getActivity(), searchResults));
                break;

        }


    }
}
