/*
 * Puts a CommonWebViewFragment, with KeyFeatureId 22 in its arguments bundle, into
 * frame_layout_interactive_map on first creation only.
 */
package com.selvelor.selvelor_new.activities;

import android.os.Bundle;

import com.selvelor.selvelor_new.fragments.CommonWebViewFragment;
import com.selvelor.smartcityexpo.R;

/**
 * The venue map (feature 22) on a screen of its own.
 */
public class InteractiveMapActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_interactive_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, when the framework restores the existing fragment; adding again
        // would duplicate it.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("KeyFeatureId", 22);
            addFragment(R.id.frame_layout_interactive_map, CommonWebViewFragment.newInstance(bundle));
        }
    }
}
