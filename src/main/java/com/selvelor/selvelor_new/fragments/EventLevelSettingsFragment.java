/*
 * Settings screen for the current event: it inflates a preference layout, fills four privacy
 * switches from the server, sends all four back whenever one is clicked, opens the profile editor
 * and runs a change-password dialog. Every request authenticates with USER_NAME and PASSWORD from
 * the activity's session preferences, and the privacy calls add CONFERENCE_ID. The initial load is
 * started in onCreate before the switch fields are looked up; its callback reaches applySettings
 * only later, on the main thread, after onCreate has assigned them. The dialog keeps its input
 * fields in members that changePassword reads afterwards, and a successful change writes the new
 * password back to the session.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.EditPersonalProfileActivity;
import com.selvelor.selvelor_new.network.response.EventLevelSettingsModel;
import com.selvelor.selvelor_new.network.response.EventLevelSettingsUpdateModel;
import com.selvelor.selvelor_new.network.service.EventLevelSettingsService;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener for the edit-profile, change-password and four switch
 * preferences; onPreferenceClick routes each click by its key.
 */
public class EventLevelSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    private Preference profilePreference;
    private Preference versionPreference;
    /**
     * Stays null when the package lookup fails, so the version summary is then set to null.
     */
    private String appVersion;

    private SwitchPreference meetingRequestsSwitch;
    private SwitchPreference meetingEmailsSwitch;
    private SwitchPreference messageRequestsSwitch;
    private SwitchPreference messageEmailsSwitch;

    /**
     * Reassigned each time the change-password dialog is built, so changePassword always reads the
     * fields of the most recent dialog.
     */
    private EditText currentPasswordInput, newPasswordInput, confirmPasswordInput;
    private TextInputLayout currentPasswordLayout, newPasswordLayout, confirmPasswordLayout;

    /**
     * The arguments bundle is empty; everything the screen needs comes from the activity's session
     * preferences and the server.
     */
    public static EventLevelSettingsFragment newInstance() {
        Bundle args = new Bundle();

        EventLevelSettingsFragment fragment = new EventLevelSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Load the event level settings fragment_event_level_settings.xml file
        addPreferencesFromResource(R.xml.fragment_event_level_settings);

        // Only enqueues the request here; the switches it fills are assigned further down, before
        // the callback can run on the main thread.
        loadPrivacySettings();

        //Taking the reference to profile preference and adding the onclick listener.
        profilePreference = getPreferenceManager().findPreference(getResources().getString(R.string.settings_key_edit_profile));
        profilePreference.setOnPreferenceClickListener(this);

        // Reuses profilePreference: from here it refers to the change-password entry, while the
        // edit-profile entry keeps the listener set on the previous line.
        profilePreference = getPreferenceManager().findPreference(getResources().getString(R.string.settings_key_change_password));
        profilePreference.setOnPreferenceClickListener(this);

        versionPreference = getPreferenceScreen().findPreference(getResources().getString(R.string.settings_key_version));
        try {
            // On NameNotFoundException appVersion keeps its null value and the summary below is
            // cleared.
            appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionPreference.setSummary(appVersion);
        //Privacy Settings updates
        meetingRequestsSwitch = (SwitchPreference) getPreferenceManager().findPreference(getResources().getString(R.string.settings_key_meeting_request));
        meetingRequestsSwitch.setOnPreferenceClickListener(this);

        meetingEmailsSwitch = (SwitchPreference) getPreferenceManager().findPreference(getResources().getString(R.string.settings_key_meeting_emails));
        meetingEmailsSwitch.setOnPreferenceClickListener(this);

        messageRequestsSwitch = (SwitchPreference) getPreferenceManager().findPreference(getResources().getString(R.string.settings_key_message_request));
        messageRequestsSwitch.setOnPreferenceClickListener(this);

        messageEmailsSwitch = (SwitchPreference) getPreferenceManager().findPreference(getResources().getString(R.string.settings_key_message_emails));
        messageEmailsSwitch.setOnPreferenceClickListener(this);
    }

    //API call to fill the privacy settings from network/service
    private void loadPrivacySettings() {
        // Kept for the callbacks: the loader belongs to the activity, which stays when this screen is left.
        final BaseActivity activity = (BaseActivity) getActivity();
        ((BaseActivity) getActivity()).showLoadingDialog();
        EventLevelSettingsService.EventLevelSettingsAPI eventLevelSettingsAPI = EventLevelSettingsService.createApi(getActivity());
        // Missing session values fall back to an empty user name and password and conference id 0.
        Call<EventLevelSettingsModel> settingsCall = eventLevelSettingsAPI.getEventLevelPrivacySettings(((BaseActivity) getActivity()).getSessionPrefs().getString("USER_NAME", ""), ((BaseActivity) getActivity()).getSessionPrefs().getString("PASSWORD", ""), ((BaseActivity) getActivity()).getSessionPrefs().getInt("CONFERENCE_ID", 0));
        settingsCall.enqueue(new Callback<EventLevelSettingsModel>() {
            @Override
            public void onResponse(Call<EventLevelSettingsModel> call, Response<EventLevelSettingsModel> response) {
                // isAdded guards applySettings, which calls getActivity() and would get null once
                // detached; in every other path the loader is hidden through the captured
                // activity, so it is hidden on every outcome.
                if (response.isSuccessful() && isAdded()) {
                    applySettings(response.body());
                } else {
                    activity.hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<EventLevelSettingsModel> call, Throwable t) {
                activity.hideLoadingDialog();
            }
        });

    }

    //Updating the privacy settings in privacy settings screen
    private void applySettings(EventLevelSettingsModel eventLevelPrivacySettingsModel) {
        meetingRequestsSwitch.setChecked(eventLevelPrivacySettingsModel.isReceiveMeetingRequests());
        meetingEmailsSwitch.setChecked(eventLevelPrivacySettingsModel.isReceiveMeetingEmails());
        messageRequestsSwitch.setChecked(eventLevelPrivacySettingsModel.isReceiveMessages());
        messageEmailsSwitch.setChecked(eventLevelPrivacySettingsModel.isReceiveMessageEmails());
        ((BaseActivity) getActivity()).hideLoadingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //Setting background color to listview, nestedscrolling disabled, and a bottom margin is given to listview
        view.setBackgroundColor(getResources().getColor(R.color.colorBackground));
        view.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so the 120 bottom margin changes in visual size with screen
        // density.
        params.setMargins(0, 0, 0, 120);
        view.setLayoutParams(params);
        return view;
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Click listeners and its operations
        if (((BaseActivity) getActivity()).isNetworkConnected(true)) {

            // The case labels are literal strings that must equal the values of the settings_key_*
            // resources used in onCreate; a key matching no case, like the notifications key,
            // falls through to return false.
            switch (preference.getKey().toString()) {
                //Clicking on Edit profile calls EditPersonalProfileActivity
                case "key_preference_edit_profile_id":
                    startActivity(new Intent(getActivity(), EditPersonalProfileActivity.class));
                    // Returning false leaves the click unconsumed, so the framework continues with
                    // its default handling, such as starting an intent set on the preference.
                    return false;
                case "key_preference_change_password":
                    showChangePasswordDialog();
                    return false;
                case "key_preference_meeting_request":
                case "key_preference_meeting_emails":
                case "key_preference_message_request":
                case "key_preference_message_emails":
                    // Sends the current state of all four switches, not only the one clicked.
                    updatePrivacySettings();
                    return false;
                case "key_preference_notifications":
                    break;
            }
        } else {
            //Not connected: tell the user
            ((BaseActivity) getActivity()).showSnackbar(getString(R.string.internet_connection_not_available));
        }
        return false;
    }

    /**
     * Posts the full set of flags and then overwrites the switches with the values the server
     * returns; on failure or an unsuccessful response the switches keep their local values.
     */
    private void updatePrivacySettings() {
        EventLevelSettingsService.EventLevelSettingsAPI eventLevelSettingsAPI = EventLevelSettingsService.createApi(getActivity());
        // The booleans go in the order meeting emails, meeting requests, message emails, message
        // requests, which must match the parameter order of UpdatePrivacySettings rather than the
        // order of the fields.
        Call<EventLevelSettingsUpdateModel> eventLevelPrivacySettingsUpdateModelCall = eventLevelSettingsAPI.UpdatePrivacySettings(((BaseActivity) getActivity()).getSessionPrefs().getString("USER_NAME", ""), ((BaseActivity) getActivity()).getSessionPrefs().getString("PASSWORD", ""), ((BaseActivity) getActivity()).getSessionPrefs().getInt("CONFERENCE_ID", 0), meetingEmailsSwitch.isChecked(), meetingRequestsSwitch.isChecked(), messageEmailsSwitch.isChecked(), messageRequestsSwitch.isChecked());
        eventLevelPrivacySettingsUpdateModelCall.enqueue(new Callback<EventLevelSettingsUpdateModel>() {
            @Override
            public void onResponse(Call<EventLevelSettingsUpdateModel> call, Response<EventLevelSettingsUpdateModel> response) {
                if (response.isSuccessful()) {
                    meetingRequestsSwitch.setChecked(response.body().isReceiveMeetingRequests());
                    meetingEmailsSwitch.setChecked(response.body().isReceiveMeetingEmails());
                    messageRequestsSwitch.setChecked(response.body().isReceiveMessages());
                    messageEmailsSwitch.setChecked(response.body().isReceiveMessageEmails());
                }
            }

            @Override
            public void onFailure(Call<EventLevelSettingsUpdateModel> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * The layout supplies its own submit and cancel buttons instead of builder buttons, so the
     * dialog closes only through the explicit dismiss calls below.
     */
    private void showChangePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Inflating custom layout to dialog view
        View view = getActivity().getLayoutInflater().inflate(R.layout.change_password_dailog_layout, null);
        builder.setView(view);

        //Taking the references to some of the UI elements in dialog layout
        currentPasswordInput = ButterKnife.findById(view, R.id.edit_current_password_id);
        newPasswordInput = ButterKnife.findById(view, R.id.edit_new_password_id);
        confirmPasswordInput = ButterKnife.findById(view, R.id.edit_confirm_password_id);

        //Taking the references of TextInput layouts
        currentPasswordLayout = ButterKnife.findById(view, R.id.text_input_layout_current_password_id);
        newPasswordLayout = ButterKnife.findById(view, R.id.text_input_layout_new_password_id);
        confirmPasswordLayout = ButterKnife.findById(view, R.id.text_input_layout_confirm_password_id);

        //Taking the references to buttons
        final Button submitButton = view.findViewById(R.id.button_submit_id);
        final Button cancelButton = view.findViewById(R.id.button_cancel_id);

        builder.setTitle(R.string.change_password);

        final AlertDialog dialog = builder.create();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Error texts in the text inputs reset to blank
                currentPasswordLayout.setError(null);
                newPasswordLayout.setError(null);
                confirmPasswordLayout.setError(null);

                //Checks in change password dialog
                if (TextUtils.isEmpty(currentPasswordInput.getText())) {
                    currentPasswordLayout.setError(getResources().getString(R.string.error_msg_password));
                } else if (TextUtils.isEmpty(newPasswordInput.getText())) {
                    newPasswordLayout.setError(getResources().getString(R.string.error_msg_password));
                } else if (TextUtils.isEmpty(confirmPasswordInput.getText())) {
                    confirmPasswordLayout.setError(getResources().getString(R.string.error_msg_password));
                } else if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    ((BaseActivity) getActivity()).showToast("New password and Confirm password are not same");
                } else {
                    // The request is enqueued before dismissing, and the input fields stay
                    // referenced, so the callback can still read the new password after the dialog
                    // has closed.
                    changePassword();
                    dialog.dismiss();
                }

            }

        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Authenticates with the stored session credentials and sends the typed current and new
     * passwords as separate values.
     */
    private void changePassword() {
        final BaseActivity activity = (BaseActivity) getActivity();
        EventLevelSettingsService.EventLevelSettingsAPI eventLevelSettingsAPI = EventLevelSettingsService.createApi(getActivity());
        Call<EventLevelSettingsModel> changePasswordCall = eventLevelSettingsAPI.changePassword(((BaseActivity) getActivity()).getSessionPrefs().getString("USER_NAME", ""), ((BaseActivity) getActivity()).getSessionPrefs().getString("PASSWORD", ""), currentPasswordInput.getText().toString(), newPasswordInput.getText().toString());
        changePasswordCall.enqueue(new Callback<EventLevelSettingsModel>() {
            @Override
            public void onResponse(Call<EventLevelSettingsModel> call, Response<EventLevelSettingsModel> response) {
                if (response.isSuccessful()) {
                    // Later requests then send the new password as their credentials; on any
                    // failure the stored password is left unchanged.
                    activity.getSessionPrefs().put("PASSWORD", newPasswordInput.getText().toString());
                } else {
                    // The message comes from ErrorUtils using the server response, while transport
                    // failures below show a generic retry text instead.
                    activity.showToast(ErrorUtils.getErrorMessage(response, activity));
                }
            }

            @Override
            public void onFailure(Call<EventLevelSettingsModel> call, Throwable t) {
                activity.showToast(activity.getString(R.string.please_try_again));
            }
        });

    }
}
