/*
 * Supplies its layout through getLayoutId and, on first creation only, adds a new
 * BusinessEditProfileFragment to edit_business_profile_container.
 */
package com.selvelor.selvelor_new.activities;

import android.os.Bundle;

import com.selvelor.selvelor_new.fragments.BusinessEditProfileFragment;
import com.selvelor.smartcityexpo.R;

/**
 * Hosts {@link BusinessEditProfileFragment}, where the business profile is edited.
 */
public class EditBusinessProfileActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_business_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null savedInstanceState means a recreation in which the framework restores the
        // fragment itself; adding another would put two in the container.
        if (savedInstanceState == null) {
            addFragment(R.id.edit_business_profile_container, new BusinessEditProfileFragment());
        }
    }
}
