/*
 * Shows the rewards section as three swipeable tabs: leaderboard, personal reward points and
 * points info. Each tab is a child fragment, and all three receive the same reward-points TextView
 * from the header. Once the view is created, the pager adapter is set and the tab strip is linked
 * to it.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvelor.selvelor_new.adapters.TabPagerAdapter;
import com.selvelor.smartcityexpo.R;

public class RewardsFragment extends BaseFragment {

    @BindView(R.id.tab_layout_rewards)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager_rewards)
    ViewPager mViewPager;
    @BindView(R.id.text_view_reward_points_count)
    TextView mTextViewRewardPoints;

    /**
     * Sets an empty arguments bundle, so getArguments returns a bundle rather than null.
     */
    public static RewardsFragment newInstance() {
        final Bundle bundle = new Bundle();
        final RewardsFragment fragment = new RewardsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rewards;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is set before setupWithViewPager, so the tabs are built straight away from
        // its three page titles.
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        final TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // The same header TextView is handed to all three pages through the adapter. The two
        // points fragments are created with null.
        adapter.addFragment(LeaderBoardPointsFragment.newInstance(), "LeaderBoard", mTextViewRewardPoints);
        adapter.addFragment(EventLevelPersonRewardPointsFragment.newInstance(null), "Rewards", mTextViewRewardPoints);
        adapter.addFragment(EventLevelRewardPointsFragment.newInstance(null), "Points Info", mTextViewRewardPoints);

        // The tab strip is hidden when there is one page or none.
        mTabLayout.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // With 3 pages the limit is 3-1=2, so every page stays alive off screen; with 0 or 1 pages
        // it is 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        mViewPager.setOffscreenPageLimit(limit);
        viewPager.setAdapter(adapter);
    }
}
