/*
 * Sends an email to the event's participants. onClick trims and checks the subject and the
 * message, then sendEmail adds them to the admin credentials from adminParams and posts them
 * through AdminService. The base class's loading views are bound in onViewCreated, and
 * SendCallback restores them when the answer arrives. On success the form is cleared and the
 * server's message is shown.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.service.AdminService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import java.util.HashMap;

/**
 * Admin tool (feature 44): sends an email with a subject and a message to the event's
 * participants.
 */
public class AdminEmailFragment extends AdminFormFragment implements View.OnClickListener {

    private TextInputLayout mInputLayoutSubject;
    private TextInputLayout mInputLayoutMessage;
    private EditText mEditTextSubject;
    private EditText mEditTextMessage;

    public static AdminEmailFragment newInstance(Bundle bundle) {
        AdminEmailFragment fragment = new AdminEmailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before sendEmail runs, since showLoading and SendCallback use these base
        // class fields.
        mProgressBar = view.findViewById(R.id.admin_email_progress_bar);
        mLinearLayoutContent = view.findViewById(R.id.admin_email_content);
        mInputLayoutSubject = view.findViewById(R.id.input_layout_email_subject);
        mInputLayoutMessage = view.findViewById(R.id.input_layout_email_message);
        mEditTextSubject = view.findViewById(R.id.edit_text_email_subject);
        mEditTextMessage = view.findViewById(R.id.edit_text_email_message);
        view.findViewById(R.id.button_send_admin_email).setOnClickListener(this);
        view.findViewById(R.id.linear_layout_container_back).setOnClickListener(this);
    }

    private void sendEmail(String subject, String message) {
        HashMap<String, String> params = adminParams();
        params.put("Subject", subject);
        params.put("Message", message);
        showLoading(true);
        AdminService.getInstance(getBaseActivity()).sendAdminEmail(params).enqueue(new SendCallback<CommonModel>() {
            @Override
            void onSent(CommonModel body) {
                mEditTextSubject.setText("");
                mEditTextMessage.setText("");
                // The toast shows the message text returned by the server, not a fixed string.
                showToast(body.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_send_admin_email:
                // Stale errors are removed first; then only the first empty field gets an error,
                // subject before message.
                mInputLayoutSubject.setError(null);
                mInputLayoutMessage.setError(null);
                // Trimmed once and passed on as is, so a text of only spaces counts as empty and
                // what is sent matches what was checked.
                String subject = mEditTextSubject.getText().toString().trim();
                String message = mEditTextMessage.getText().toString().trim();
                if (AppUtils.isEmpty(subject)) {
                    mInputLayoutSubject.setError("Enter subject");
                } else if (AppUtils.isEmpty(message)) {
                    mInputLayoutMessage.setError(getSafeString(R.string.please_enter_message));
                } else if (isNetworkEnabled(true)) {
                    sendEmail(subject, message);
                }
                break;
            case R.id.linear_layout_container_back:
                getBaseActivity().onBackPressed();
                break;
        }
    }
}
