/*
 * Fetches the conference's participation types and shows one tab per type, with a ViewPager whose
 * pages come from ParticipantsPagerAdapter. onViewCreated keeps the arguments and starts the
 * request. A successful response feeds populateTabs, which rebuilds the participations list, picks
 * fixed or scrollable tabs, and selects the tab named by the "Type" argument.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.selvelor.selvelor_new.network.response.ParticipatesTypeListModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class EventLevelDirectoryMainFragment extends BaseFragment {


    @BindView(R.id.event_directory_tab)
    TabLayout mTabLayoutEventDirectory;
    @BindView(R.id.event_directory_view_pager)
    ViewPager mViewPagerDirectory;

    private Bundle arguments;
    /**
     * Reused across loads: cleared rather than replaced, then handed to the pager adapter.
     */
    private ArrayList<ParticipatesTypeListModel> participations;

    public EventLevelDirectoryMainFragment() {
        // Required empty public constructor
    }

    public static EventLevelDirectoryMainFragment newInstance() {
        Bundle args = new Bundle();

        EventLevelDirectoryMainFragment fragment = new EventLevelDirectoryMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void populateTabs(List<ParticipatesTypeListModel> typeListBean) {

        // Acts only while the fragment is added, since the response can arrive after it leaves.
        if (isAdded()) {
            if (null == participations) {
                participations = new ArrayList<>();
            } else {
                participations.clear();
            }
            int selectedTab = 0;
            // More than three types make the tabs scroll: five types give a scrollable strip,
            // while three stay fixed.
            if (typeListBean.size() > 3) {
                mTabLayoutEventDirectory.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                mTabLayoutEventDirectory.setTabMode(TabLayout.MODE_FIXED);
            }
            for (int i = 0; i < typeListBean.size(); i++) {
                participations.add(typeListBean.get(i));
                mTabLayoutEventDirectory.addTab(mTabLayoutEventDirectory.newTab().setText(typeListBean.get(i).getParticipationName()));
                // The last tab whose text equals "Type" wins. With the empty bundle from
                // newInstance, the argument is null, nothing matches and tab 0 stays selected.
                if (arguments != null && mTabLayoutEventDirectory.getTabAt(i).getText().equals(arguments.getString("Type"))) {
                    selectedTab = i;
                }
            }
            mTabLayoutEventDirectory.setupWithViewPager(mViewPagerDirectory);
            mViewPagerDirectory.setAdapter(new ParticipantsPagerAdapter(getBaseActivity(), participations, getChildFragmentManager()));
            if (arguments != null) {
                mViewPagerDirectory.setCurrentItem(selectedTab);
            }

        }
    }


    private void loadParticipationTypes() {
        // With no network, an unsuccessful response or a failure, no tabs are added.
        if (isNetworkEnabled(true)) {
            // Credentials and conference id come from stored preferences, defaulting to empty
            // strings and 0.
            EventLevelService.getApi(getBaseActivity()).getEventLevelParticipationTypes(getPreferences().getString("USER_NAME", ""),
                    getPreferences().getString("PASSWORD", ""), getPreferences().getInt("CONFERENCE_ID", 0)).enqueue(new Callback<List<ParticipatesTypeListModel>>() {
                @Override
                public void onResponse(Call<List<ParticipatesTypeListModel>> call, Response<List<ParticipatesTypeListModel>> response) {
                    if (response.isSuccessful()) {
                        populateTabs(response.body());
                    }
                }

                @Override
                public void onFailure(Call<List<ParticipatesTypeListModel>> call, Throwable t) {

                }
            });
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_directory;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the request so populateTabs can use them when the response
        // arrives.
        if (getArguments() != null)
            arguments = getArguments();
        loadParticipationTypes();
    }
}
