package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvelor.smartcityexpo.R;

/**
 * The page OthersMainFragment puts into its container, shown by the "Other" tab and the event's
 * "View profile": the signed-in person's business profile.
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction().replace(R.id.others_container, BusinessProfileFragment.newInstance()).commit();
    }
}
