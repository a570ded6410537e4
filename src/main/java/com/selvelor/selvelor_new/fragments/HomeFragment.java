/*
 * Shows the home menu as a list of stored white-label items and routes each tap by the item's
 * type. onViewCreated queries all items and hands the same result set to the adapter and to
 * onItemClick, so adapter positions index the same rows. On the first view creation it immediately
 * opens the events fragment, so the list is seen only after returning from it. onResume restores
 * the bottom navigation, app bar and toolbar, with their scroll behaviour, whenever the navigation
 * bar was left hidden.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selvelor.selvelor_new.activities.CommonWebViewActivity;
import com.selvelor.selvelor_new.adapters.WhiteLabelItemsAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.WhiteLabelItems;
import com.selvelor.selvelor_new.viewpager.NonSwipeableViewPager;
import com.selvelor.smartcityexpo.R;

import io.realm.RealmResults;

public class HomeFragment extends BaseFragment implements ItemClickListener {

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	@BindView(R.id.linear_layout_recycler_view)
	LinearLayout mLinearLayoutRecyclerView;

	@BindView(R.id.relative_layout_container)
	RelativeLayout mRelativeLayout;

	@BindView(R.id.linear_layout_card_view)
	LinearLayout mLinearLayoutCardView;

	/**
	 * Null until the first onViewCreated; its null state is what triggers the first automatic
	 * switch to events.
	 */
	private RealmResults<WhiteLabelItems> items;

	/**
	 * Creates a new instance of this fragment.
	 *
	 * @return the new instance.
	 */
	public static HomeFragment newInstance() {
		Bundle args = new Bundle();

		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Matches the item's type string exactly; a type not listed here makes the tap do nothing.
		switch (items.get(position).getItemType()) {
			case "Events":
				replaceFragmentWithBackStack(R.id.frame_layout_root_container, EventFragment.newInstance(), false);
				break;
			case "About":
				replaceFragmentWithBackStack(R.id.frame_layout_root_container, AboutFragment.newInstance(), true);
				break;
			case "ContactForm":
				replaceFragmentWithBackStack(R.id.frame_layout_root_container, ContactFragment.newInstance(), true);
				break;
			case "StaticContent":
				// Static pages open in a separate activity, identified by the item's id sent as a
				// string extra under "WhiteLabelItemId".
				startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("WhiteLabelItemId", String.valueOf(items.get(position).getWhiteLabelItemId())));
				break;
		}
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
	public int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only on the first view: coming back from the events page shows the home items.
		if (items == null) {
			replaceFragmentWithBackStack(R.id.frame_layout_root_container, EventFragment.newInstance(), true);
		}
		// Re-queried on every view creation, and being non-null afterwards keeps later recreations
		// from pushing the events page again.
		items = getDataManager().findAll(WhiteLabelItems.class);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setAdapter(new WhiteLabelItemsAdapter(getContext(), items, this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// These ids are looked up in the host activity's layout, not this fragment's, so the host
		// must provide all three views.
		final BottomNavigationView bottomNavigationView = getBaseActivity().findViewById(R.id.bottom_navigation);
		NonSwipeableViewPager viewPager = getBaseActivity().findViewById(R.id.view_pager);
		final Toolbar toolbar = getBaseActivity().findViewById(R.id.app_bar);

		// Only acts when the navigation bar is gone, so an already visible chrome is left
		// untouched.
		if (bottomNavigationView.getVisibility() == View.GONE) {
			getBaseActivity().findViewById(R.id.appBar).setVisibility(View.VISIBLE);
			AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
			// Scroll makes the toolbar leave as content scrolls, enter-always brings it back on
			// any downward scroll, and snap settles it fully shown or hidden.
			params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
			bottomNavigationView.setVisibility(View.VISIBLE);
			toolbar.setVisibility(View.VISIBLE);
		}
	}
}
