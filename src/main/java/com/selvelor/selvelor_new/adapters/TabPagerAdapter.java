package com.selvelor.selvelor_new.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

/**
 * Pages of fragments with their tab titles. Each page comes with the text view that shows the
 * reward points; the pages write the points into it themselves.
 */
public class TabPagerAdapter extends TitledFragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title, TextView pointsView) {
        addFragment(fragment, title);
    }
}
