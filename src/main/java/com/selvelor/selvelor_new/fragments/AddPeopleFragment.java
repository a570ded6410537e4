/*
 * Lets an organiser register a person for the event. The form requires a first name and an email.
 * addPerson then merges the form's trimmed fields with the credentials and conference id from
 * adminParams and with the stored PERSON_ID, and posts them through AdminService. The base class's
 * progress bar and content views must be bound in onViewCreated before any request, because
 * showLoading toggles them. SendCallback restores the view when an answer comes, and on success
 * the form is cleared.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.selvelor.selvelor_new.network.response.UpdateProfileModel;
import com.selvelor.selvelor_new.network.service.AdminService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import java.util.HashMap;

/**
 * Admin tool (feature 42): adds a person to the event by name, email and mobile. The organiser's
 * own credentials and person id go with the request.
 */
public class AddPeopleFragment extends AdminFormFragment implements View.OnClickListener {

    private TextInputLayout mInputLayoutFirstName;
    private TextInputLayout mInputLayoutEmail;
    private EditText mEditTextFirstName;
    private EditText mEditTextLastName;
    private EditText mEditTextEmail;
    private EditText mEditTextMobile;

    public static AddPeopleFragment newInstance(Bundle bundle) {
        AddPeopleFragment fragment = new AddPeopleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_people;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fill the base class fields that showLoading toggles; a request started before they
        // are set would dereference null.
        mProgressBar = view.findViewById(R.id.add_people_progress_bar);
        mLinearLayoutContent = view.findViewById(R.id.add_people_content);
        mInputLayoutFirstName = view.findViewById(R.id.input_layout_first_name);
        mInputLayoutEmail = view.findViewById(R.id.input_layout_email);
        mEditTextFirstName = view.findViewById(R.id.edit_text_first_name);
        mEditTextLastName = view.findViewById(R.id.edit_text_last_name);
        mEditTextEmail = view.findViewById(R.id.edit_text_email);
        mEditTextMobile = view.findViewById(R.id.edit_text_mobile);
        view.findViewById(R.id.button_add_person).setOnClickListener(this);
        view.findViewById(R.id.linear_layout_container_back).setOnClickListener(this);
    }

    private void addPerson() {
        HashMap<String, String> params = adminParams();
        // PersonId is the signed-in organiser's own id from preferences, 0 when none was stored;
        // the added person is described only by the four form fields below.
        params.put("PersonId", String.valueOf(getPreferences().getInt("PERSON_ID", 0)));
        params.put("Email", mEditTextEmail.getText().toString().trim());
        params.put("FirstName", mEditTextFirstName.getText().toString().trim());
        params.put("LastName", mEditTextLastName.getText().toString().trim());
        params.put("Mobile", mEditTextMobile.getText().toString().trim());
        // The content stays hidden until SendCallback receives a response or a failure, and both
        // paths show it again.
        showLoading(true);
        AdminService.getInstance(getBaseActivity()).addPersonByOrganiser(params).enqueue(new SendCallback<UpdateProfileModel>() {
            @Override
            void onSent(UpdateProfileModel body) {
                // Clearing happens only on a successful response, so after an error the admin can
                // resend without retyping.
                mEditTextFirstName.setText("");
                mEditTextLastName.setText("");
                mEditTextEmail.setText("");
                mEditTextMobile.setText("");
                showToast("Person added");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_add_person:
                // Old errors are cleared first, so a field fixed since the last tap loses its
                // message; then only the first empty required field is flagged. Last name and
                // mobile may be left empty.
                mInputLayoutFirstName.setError(null);
                mInputLayoutEmail.setError(null);
                if (AppUtils.isEmpty(mEditTextFirstName.getText().toString().trim())) {
                    mInputLayoutFirstName.setError("Enter first name");
                } else if (AppUtils.isEmpty(mEditTextEmail.getText().toString().trim())) {
                    mInputLayoutEmail.setError("Enter email id");
                } else if (isNetworkEnabled(true)) {
                    addPerson();
                }
                break;
            case R.id.linear_layout_container_back:
                getBaseActivity().onBackPressed();
                break;
        }
    }
}
