package com.selvelor.selvelor_new.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a generic pager adapter responsible for showing fragments. It holds list of fragments and
 * names of their titles. Fragment can be added using {@link #addFragment(Fragment, String)}.
 */

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * These lists run in parallel, so the title at index i belongs to the fragment at index i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * This method is to initialize pager adapter.
     *
     * @param fragmentManager to access fragments of an activity.
     */
    public TitledFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * This is to add new fragment and title for it.
     *
     * @param fragment its a fragment to show.
     * @param title    fragment title
     */
    public void addFragment(Fragment fragment, String title) {
        // Both lists grow together here so that getPageTitle can use the same position as getItem.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, relying on titles having the same length.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
