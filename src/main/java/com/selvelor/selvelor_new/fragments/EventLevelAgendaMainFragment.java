/*
 * Hosts two agenda tabs, Agenda and My Agenda, and swaps the matching fragment into the frame
 * container when a tab is selected. The listener is attached before setupTabs, because adding the
 * first tab to an empty TabLayout selects it, and that selection must already reach
 * showTabFragment. The starting tab comes from a static code set in newInstance.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selvelor.smartcityexpo.R;

public class EventLevelAgendaMainFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance and set before the fragment exists rather than
     * travelling in the arguments bundle.
     */
    private static int selectedTab;

    @BindView(R.id.agenda_tab_layout)
    TabLayout mTabLayoutAgenda;

    @BindView(R.id.frame_container)
    FrameLayout frameLayoutFragmentContainer;


    public static EventLevelAgendaMainFragment newInstance(int selectedTabId) {
        EventLevelAgendaMainFragment eventLevelAgendaMainFragment = new EventLevelAgendaMainFragment();
        Bundle args = new Bundle();
        eventLevelAgendaMainFragment.setArguments(args);

        selectedTab = selectedTabId;
        return eventLevelAgendaMainFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_agenda;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mTabLayoutAgenda.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTabFragment(view, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setupTabs();
    }

    private void setupTabs() {

        mTabLayoutAgenda.addTab(mTabLayoutAgenda.newTab().setText("Agenda"));
        mTabLayoutAgenda.addTab(mTabLayoutAgenda.newTab().setText("My Agenda"));


        // Codes 2 and 40 pick the first and second tab. Example: 40 selects My Agenda, which calls
        // showTabFragment with 1 and shows MyAgendaFragment; any other code keeps the tab
        // auto-selected when the first was added.
        switch (selectedTab) {
            case 2: {
                mTabLayoutAgenda.getTabAt(0).select();
                break;
            }
            case 40: {
                mTabLayoutAgenda.getTabAt(1).select();
                break;
            }

        }
    }

    private void showTabFragment(View view, int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = EventLevelAgendaFragment.newInstance();
                break;
            case 1:
                fragment = MyAgendaFragment.newInstance();
                break;
        }

        // Each selection builds a new fragment, so the agenda list reloads from Realm on every
        // switch.
        replaceFragmentWithBackStack(R.id.frame_container, fragment, false);

    }

}
