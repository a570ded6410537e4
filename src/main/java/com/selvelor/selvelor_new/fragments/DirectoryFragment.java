/*
 * Plain page that only supplies fragment_directory as its layout, created with an empty argument
 * bundle and with no behaviour of its own.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;

import com.selvelor.smartcityexpo.R;

/**
 * The "Directory" page of the main screen's pager.
 */
public class DirectoryFragment extends BaseFragment {

    public static DirectoryFragment newInstance() {
        Bundle args = new Bundle();
        DirectoryFragment fragment = new DirectoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_directory;
    }
}
