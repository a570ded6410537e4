package com.selvelor.selvelor_new.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This is customized version of the {@link FragmentPagerAdapter}. This adapter can hold list of
 * fragments and relative names for its titles.
 * Fragments can be added using {@link #addFragment(Fragment, String)}.
 */
public class TitledFragmentAdapter extends FragmentPagerAdapter {

    /**
     * These lists run in parallel, so the title at index i belongs to the fragment at index i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * This is to initialize adapter.
     *
     * @param fm to access the fragments
     */
    public TitledFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * This is to add fragment and its title.
     *
     * @param fragment its the actual fragment.
     * @param title    its the fragment title to show.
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
