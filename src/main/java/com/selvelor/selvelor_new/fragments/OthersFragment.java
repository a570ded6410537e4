package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;

import com.selvelor.smartcityexpo.R;

/**
 * The page OthersMainFragment puts into its container, shown by the "Other" tab.
 */
public class OthersFragment extends BaseFragment {

    public static OthersFragment newInstance() {
        Bundle args = new Bundle();
        OthersFragment fragment = new OthersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_others;
    }
}
