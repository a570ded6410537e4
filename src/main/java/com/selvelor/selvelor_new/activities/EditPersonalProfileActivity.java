package com.selvelor.selvelor_new.activities;

import android.os.Bundle;

import com.selvelor.selvelor_new.fragments.PersonalProfileFragment;
import com.selvelor.smartcityexpo.R;

/**
 * Hosts {@link PersonalProfileFragment}, the signed-in user's own profile, whose edit action opens
 * the profile form in the same container.
 */
public class EditPersonalProfileActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_personal_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            addFragment(R.id.edit_personal_profile_container, PersonalProfileFragment.newInstance());
        }
    }
}
