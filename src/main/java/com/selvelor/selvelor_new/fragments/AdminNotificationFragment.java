/*
 * Sends a push message to the participants of one participation type. On view creation it points
 * the base class's loading views at the views bound here. It then fetches the event's
 * participation types and fills the spinner with their names. Sending adds the selected type's
 * name and the trimmed message to the admin credentials and posts them through AdminService.
 * participationTypes and the spinner share positions, so the spinner's index picks the type.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.ParticipatesTypeListModel;
import com.selvelor.selvelor_new.network.service.AdminService;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Admin tool (feature 43): sends a push notification to the event's participants of the chosen
 * participation type.
 */
public class AdminNotificationFragment extends AdminFormFragment {

    @BindView(R.id.admin_content_progress_bar)
    ContentLoadingProgressBar adminContentProgressBar;
    @BindView(R.id.admin_notification_content)
    LinearLayout adminNotificationContent;
    @BindView(R.id.input_spinner_id)
    AppCompatSpinner mSpinnerParticipationType;
    @BindView(R.id.send_admin_notification)
    AppCompatButton sendAdminNotification;
    @BindView(R.id.notification_message)
    EditText notificationMessage;
    @BindView(R.id.message_input_layout)
    TextInputLayout messageInputLayout;

    /**
     * Kept in the spinner's order, so a spinner position indexes this list; it stays empty until
     * the type list loads.
     */
    private List<ParticipatesTypeListModel> participationTypes = new ArrayList<>();

    public static AdminNotificationFragment newInstance(Bundle bundle) {
        AdminNotificationFragment fragment = new AdminNotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_notification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before loadParticipationTypes, whose showLoading(true) uses these base class
        // fields.
        mProgressBar = adminContentProgressBar;
        mLinearLayoutContent = adminNotificationContent;
        loadParticipationTypes();
    }

    private void loadParticipationTypes() {
        // Without network the spinner stays empty, and a later send goes out with an empty
        // ParticipationName.
        if (!isNetworkEnabled(true)) {
            return;
        }
        showLoading(true);
        EventLevelService.getApi(getBaseActivity()).getEventLevelParticipationTypes(getPreferences().getString("USER_NAME", ""),
                getPreferences().getString("PASSWORD", ""), getPreferences().getInt("CONFERENCE_ID", 0)).enqueue(new Callback<List<ParticipatesTypeListModel>>() {
            @Override
            public void onResponse(Call<List<ParticipatesTypeListModel>> call, Response<List<ParticipatesTypeListModel>> response) {
                if (!isAdded()) {
                    return;
                }
                showLoading(false);
                // An error response or a null body leaves the previous list and spinner in place
                // and shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    // The list is replaced and the names are read from it in the same order, so
                    // spinner position i is participationTypes.get(i).
                    participationTypes = response.body();
                    List<String> names = new ArrayList<>();
                    for (ParticipatesTypeListModel participationType : participationTypes) {
                        names.add(participationType.getParticipationName());
                    }
                    ArrayAdapter<String> typesAdapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_spinner_item, names);
                    typesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerParticipationType.setAdapter(typesAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<ParticipatesTypeListModel>> call, Throwable t) {
                // A failed load only ends the loading state; the spinner keeps whatever it held
                // before.
                if (isAdded()) {
                    showLoading(false);
                }
            }
        });
    }

    private void sendNotification(String message) {
        HashMap<String, String> params = adminParams();
        // getSelectedItemPosition returns -1 when nothing is selected, as with an empty spinner.
        // The range check turns that, or any index past the list, into an empty ParticipationName.
        // Example: with three types loaded, position 1 sends the second type's name.
        int position = mSpinnerParticipationType.getSelectedItemPosition();
        params.put("ParticipationName", position >= 0 && position < participationTypes.size() ? participationTypes.get(position).getParticipationName() : "");
        params.put("Message", message);
        showLoading(true);
        AdminService.getInstance(getBaseActivity()).sendAdminNotification(params).enqueue(new SendCallback<CommonModel>() {
            @Override
            void onSent(CommonModel body) {
                // Only the message is cleared; the chosen type stays selected for the next send.
                notificationMessage.setText("");
                showToast(body.getMessage());
            }
        });
    }

    @OnClick({R.id.send_admin_notification, R.id.linear_layout_container_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_admin_notification:
                // The stale error is removed before the check, so a corrected message no longer
                // shows it.
                messageInputLayout.setError(null);
                String message = notificationMessage.getText().toString().trim();
                if (AppUtils.isEmpty(message)) {
                    messageInputLayout.setError(getSafeString(R.string.please_enter_message));
                } else if (isNetworkEnabled(true)) {
                    sendNotification(message);
                }
                break;
            case R.id.linear_layout_container_back:
                getBaseActivity().onBackPressed();
                break;
        }
    }
}
