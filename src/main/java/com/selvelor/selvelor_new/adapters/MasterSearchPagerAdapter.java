package com.selvelor.selvelor_new.adapters;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvelor.selvelor_new.fragments.MasterSearchTabFragment;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;

import java.util.ArrayList;

/**
 * This is same as {@link android.support.v4.app.FragmentStatePagerAdapter} with additional
 * functionality to send its data to {@link MasterSearchTabFragment}.
 */

public class MasterSearchPagerAdapter extends FragmentStatePagerAdapter {

    private MasterSearchModel searchResults;
    private ArrayList<String> tabNames;
    private boolean meetingDirectoryFlag;
    private boolean personTypeFlag;

    /**
     * This is to initialize adapter to show view pager.
     *
     * @param fm                   to access fragment of same activity.
     * @param searchResults        search result data.
     * @param tabNamesList         names of tab names.
     * @param meetingDirectoryFlag to check if the search results were from meeting directoy or not.
     */
    public MasterSearchPagerAdapter(FragmentManager fm, MasterSearchModel searchResults,
                                    ArrayList<String> tabNamesList, boolean meetingDirectoryFlag) {
        super(fm);
        this.searchResults = searchResults;
        this.tabNames = tabNamesList;
        this.meetingDirectoryFlag = meetingDirectoryFlag;
    }

    /**
     * This constructor leaves meetingDirectoryFlag false, and the other one leaves personTypeFlag
     * false.
     */
    public MasterSearchPagerAdapter(boolean personTypeFlag, FragmentManager fm, MasterSearchModel searchResults, ArrayList<String> tabNamesList) {
        super(fm);
        this.searchResults = searchResults;
        this.tabNames = tabNamesList;
        this.personTypeFlag = personTypeFlag;
    }

    @Override
    public int getCount() {
        // Null tab names give an empty pager.
        if (tabNames != null) {
            return tabNames.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The extras come from the tab name at this position; only "People" adds the meeting and
        // Type flags.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        for (String tabName : tabNames) {
            if (!tabName.equals(tabNames.get(position)))
                continue;
            switch (tabName) {
                case "Events":
                    bundle.putParcelable("SearchResultsKey", searchResults);
                    bundle.putString("SearchItemsListKey", tabNames.get(position));
                    fragment = new MasterSearchTabFragment();
                    break;
                case "People":
                    bundle.putParcelable("SearchResultsKey", searchResults);
                    bundle.putString("SearchItemsListKey", tabNames.get(position));
                    bundle.putBoolean("isMeetingDirectoryListFragment", meetingDirectoryFlag);
                    bundle.putBoolean("Type", personTypeFlag);
                    fragment = new MasterSearchTabFragment();
                    break;
                case "Exhibitors":
                    bundle.putParcelable("SearchResultsKey", searchResults);
                    bundle.putString("SearchItemsListKey", tabNames.get(position));
                    fragment = new MasterSearchTabFragment();
                    break;
                case "Companies":
                case "Sponsors":
                    bundle.putParcelable("SearchResultsKey", searchResults);
                    bundle.putString("SearchItemsListKey", tabNames.get(position));
                    fragment = new MasterSearchTabFragment();
                    break;
                case "Agenda":
                    bundle.putParcelable("SearchResultsKey", searchResults);
                    bundle.putString("SearchItemsListKey", tabNames.get(position));
                    fragment = new MasterSearchTabFragment();
                    break;
            }
            if (fragment != null) {
                fragment.setArguments(bundle);
                break;
            }
        }
        // Null when the tab name matches no case.
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Null tab names give an empty title.
        if (tabNames != null) {
            return tabNames.get(position);
        } else
            return "";
    }
}
