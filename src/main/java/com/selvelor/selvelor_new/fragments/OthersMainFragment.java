/*
 * Container screen that supplies others_main_fragment as its layout and, once its view exists,
 * adds a new OthersFragment into the others_main_container frame through BaseFragment's
 * addFragment. It keeps no state and its newInstance bundle is empty.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvelor.smartcityexpo.R;

public class OthersMainFragment extends BaseFragment {
    public static OthersMainFragment newInstance() {

        Bundle args = new Bundle();

        OthersMainFragment fragment = new OthersMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.others_main_fragment;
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
        addFragment(R.id.others_main_container, OthersFragment.newInstance());
    }
}
