/*
 * Root container screen: getLayoutId gives BaseFragment the fragment_root layout, and after the
 * view is created showHomeFragment places a new HomeFragment into frame_layout_root_container
 * through addFragment. It keeps no state and its newInstance bundle is empty.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvelor.smartcityexpo.R;

public class RootFragment extends BaseFragment {

    public static RootFragment newInstance() {

        Bundle args = new Bundle();

        RootFragment fragment = new RootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_root;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on each view creation, so the home screen is added whenever this fragment's view is
        // built.
        showHomeFragment();
    }

    private void showHomeFragment() {
        addFragment(R.id.frame_layout_root_container, HomeFragment.newInstance());
    }


}
