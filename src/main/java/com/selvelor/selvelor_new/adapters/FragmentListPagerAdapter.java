package com.selvelor.selvelor_new.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic pager adapter to show list of fragments.
 */

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Insertion order is page order.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * This is to initialize pager adapter.
     *
     * @param fragmentManager to access fragment of an activity.
     */
    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be between 0 and getCount() - 1, or the list throws.
        return fragments.get(position);
    }

    /**
     * Insert a Fragment to the adapter-list.
     */
    public void addFragment(Fragment fragment) {
        // The fragment is appended as the last page.
        fragments.add(fragment);
    }
}
