/*
 * Hosts a tabbed pager of feeds for the current event. onCreate loads all stored EventInfoModel
 * records through the data manager, and onViewCreated builds the pager from them and links the
 * tabs to it. The news feed page is always present. Facebook and Twitter pages are added only when
 * the first event record has a non-empty id for that network.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.TitledFragmentPagerAdapter;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import io.realm.RealmResults;

public class EventLevelNewsFeedMainFragment extends BaseFragment {

    @BindView(R.id.event_tab_layout_feed)
    TabLayout mTabLayout;
    @BindView(R.id.event_view_pager_feed)
    ViewPager mViewPager;
    /**
     * Filled in onCreate and read in setupViewPager, so the view must not be built before onCreate
     * has run.
     */
    private RealmResults<EventInfoModel> events;

    public static EventLevelNewsFeedMainFragment newInstance() {

        Bundle args = new Bundle();

        EventLevelNewsFeedMainFragment fragment = new EventLevelNewsFeedMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViewPager() {
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(EventLevelNewsFeedFragment.newInstance(), getSafeString(R.string.news_feed_title));
        // Only the first record is checked; with no records only the news feed page is added.
        if (events.size() > 0) {
            if (!AppUtils.isNullOrEmpty(events.get(0).getFaceBookId()))
                adapter.addFragment(FacebookFragment.newInstance(), getSafeString(R.string.facebook_title));
            if (!AppUtils.isNullOrEmpty(events.get(0).getTwitterId()))
                adapter.addFragment(TwitterFragment.newInstance(), getSafeString(R.string.twitter_title));
        }
        // Example: news feed plus Twitter gives a count of 2, so the tabs show and the offscreen
        // limit is 1, which keeps both pages alive; with three pages the limit is 2. A lone page
        // hides the tabs, and the limit falls back to 1.
        mTabLayout.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        mViewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_newsfeed_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = getDataManager().findAll(EventInfoModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        // Runs after the adapter is set, so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
