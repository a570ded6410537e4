package com.selvelor.selvelor_new.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.fragments.RegisterBottomSheetFragment;
import com.selvelor.smartcityexpo.R;

/**
 * What happens when the signed-in user may not use a feature: a message, the ticket sheet of the
 * event, or signing out.
 */
public class SessionHelper {

    private static SessionHelper instance;

    public static SessionHelper getInstance() {
        if (instance == null) {
            instance = new SessionHelper();
        }
        return instance;
    }

    /**
     * Tells a user who is not registered for this event that the feature is not open to them.
     */
    public void handleRestrictedAccess(Context context) {
        Toast.makeText(context, R.string.restrction_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the ticket sheet of the event with the given ticketing id.
     */
    public void openEvent(FragmentActivity activity, int eventsId) {
        Bundle args = new Bundle();
        args.putInt("EventsId", eventsId);
        RegisterBottomSheetFragment sheet = new RegisterBottomSheetFragment();
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "Register Bottom Sheet Fragment");
    }

    /**
     * Signs the user out and returns to the start screen.
     */
    public void logout(Activity activity) {
        ((BaseActivity) activity).logout();
    }
}
