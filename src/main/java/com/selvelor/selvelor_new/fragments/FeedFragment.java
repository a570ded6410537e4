/*
 * Shows a tabbed feed screen with a Newsfeed page every time, plus a Facebook page and a Twitter
 * page when the first stored login record carries an id for each. onCreate loads the login records
 * from the data manager before any view exists. onViewCreated then builds the pager adapter from
 * those records and only afterwards links the tab strip to the pager, so the tabs take their
 * titles from pages that already exist. The tab strip is hidden when the adapter ends up with a
 * single page.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.TitledFragmentAdapter;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import io.realm.RealmResults;

public class FeedFragment extends BaseFragment {

	@BindView(R.id.tab_layout_feed)
	TabLayout mTabLayout;

	@BindView(R.id.view_pager_feed)
	ViewPager mViewPager;

	/**
	 * Live query over all stored login records, filled in onCreate and read only by
	 * setupViewPager.
	 */
	private RealmResults<LoginModel> loginResults;

	/**
	 * Creates a new instance of this fragment.
	 *
	 * @return the new instance.
	 */
	public static FeedFragment newInstance() {

		Bundle args = new Bundle();
		FeedFragment fragment = new FeedFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginResults = getDataManager().findAll(LoginModel.class);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void setupViewPager(ViewPager viewPager) {
		TitledFragmentAdapter titledFragmentAdapter = new TitledFragmentAdapter(getChildFragmentManager());
		titledFragmentAdapter.addFragment(NewsfeedFragment.newInstance(), "Newsfeed");

		// Only the first record is consulted; with no records the pager holds just the Newsfeed
		// page.
		if (loginResults.size() > 0) {
			if (!AppUtils.isNullOrEmpty(loginResults.get(0).getFacebookId())) {
				titledFragmentAdapter.addFragment(FacebookFragment.newInstance(), "Facebook");
			}

			if (!AppUtils.isNullOrEmpty(loginResults.get(0).getTwitterId())) {
				titledFragmentAdapter.addFragment(TwitterFragment.newInstance(), "Twitter");
			}
		}

		// With one page there is nothing to switch between, so the tabs are removed from layout
		// rather than shown with a single entry.
		mTabLayout.setVisibility(titledFragmentAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
		// Keeps every page alive: with three pages the limit is 3 - 1 = 2 neighbours, and with one
		// page it falls back to 1.
		int pageCount = titledFragmentAdapter.getCount() > 1 ? titledFragmentAdapter.getCount() - 1 : 1;
		mViewPager.setOffscreenPageLimit(pageCount);
		viewPager.setAdapter(titledFragmentAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_feed;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setupViewPager(mViewPager);
		mTabLayout.setupWithViewPager(mViewPager);
	}
}
