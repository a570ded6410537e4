/*
 * Contact form that checks name, email and phone, then posts all five text fields to a contact
 * service. onClick validates in a fixed order and stops at the first problem, marking that field's
 * input layout and focusing it. Only when every check passes does submitContact show the
 * activity's progress indicator and send the request, hiding it again on each outcome. When not
 * hosted by EventLevelActivity, onCreate hides the activity's toolbar and bottom navigation.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.network.response.ContactUsModel;
import com.selvelor.selvelor_new.network.service.ContactUsService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;
import java.util.WeakHashMap;

public class ContactFragment extends BaseFragment {
    @BindView(R.id.edit_text_full_name)
    EditText mEditTextFullName;
    @BindView(R.id.text_input_full_name)
    TextInputLayout mTextInputFullName;
    @BindView(R.id.edit_text_email_id)
    EditText mEditTextEmailId;
    @BindView(R.id.text_input_email_id)
    TextInputLayout mTextInputEmailId;
    @BindView(R.id.edit_text_phone)
    EditText mEditTextPhone;
    @BindView(R.id.text_input_phone)
    TextInputLayout mTextInputPhone;
    @BindView(R.id.edit_text_subject)
    EditText mEditTextSubject;
    @BindView(R.id.text_input_subject)
    TextInputLayout mTextInputSubject;
    @BindView(R.id.edit_text_description)
    EditText mEditTextDescription;
    @BindView(R.id.text_input_description)
    TextInputLayout mTextInputDescription;
    @BindView(R.id.button_contact)
    Button mButtonContact;

    public static ContactFragment newInstance() {
        ContactFragment contactFragment = new ContactFragment();
        // An empty bundle; this fragment reads no arguments.
        Bundle args = new Bundle();
        contactFragment.setArguments(args);
        return contactFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @OnClick(R.id.image_view_back_button)
    void backClick() {
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.button_contact)
    public void onClick(View view) {
        // Only the contact button is handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.button_contact:
                // Example: an empty name with a valid email shows only the name error. The email
                // and phone checks are not reached until the name is filled in.
                if (AppUtils.isNullOrEmpty(mEditTextFullName.getText().toString())) {
                    mTextInputFullName.setError("Please enter your name");
                    focusView(mEditTextFullName);
                } else {
                    // Clears an error left from an earlier attempt once the field passes. Subject
                    // and description are never checked and may be sent empty.
                    mTextInputFullName.setErrorEnabled(false);
                    if (AppUtils.isNullOrEmpty(mEditTextEmailId.getText().toString())) {
                        mTextInputEmailId.setError("Please enter your email id");
                        focusView(mEditTextEmailId);
                    } else {
                        mTextInputEmailId.setErrorEnabled(false);
                        // Format checks are delegated to AppUtils and run only after the field is
                        // known to be non-empty.
                        if (AppUtils.isValidEmail(mEditTextEmailId.getText().toString())) {
                            mTextInputEmailId.setErrorEnabled(false);
                            if (AppUtils.isNullOrEmpty(mEditTextPhone.getText().toString())) {
                                mTextInputPhone.setError("Please enter your phone no.");
                                focusView(mEditTextPhone);
                            } else {
                                mTextInputPhone.setErrorEnabled(false);
                                if (AppUtils.isValidPhone(mEditTextPhone.getText().toString())) {
                                    mTextInputPhone.setErrorEnabled(false);
                                    submitContact();
                                } else {
                                    mTextInputPhone.setError("Please enter valid phone no.");
                                    focusView(mEditTextPhone);
                                }
                            }
                        } else {
                            mTextInputEmailId.setError("Please enter valid email id");
                            focusView(mEditTextEmailId);
                        }
                    }
                }
                break;
        }
    }

    private void focusView(View view) {
        view.requestFocus();
    }

    private void submitContact() {
        // The progress indicator is shown before the request, and each callback path below hides
        // it.
        getBaseActivity().showProgress();
        // Keys are the field names sent to the service; values are read from the inputs at submit
        // time.
        Map<String, String> map = new WeakHashMap<>();
        // The white-label id comes from a string resource, not from user input.
        map.put("WhiteLabelId", getSafeString(R.string.white_labeled_id));
        map.put("FullName", mEditTextFullName.getText().toString());
        map.put("Email", mEditTextEmailId.getText().toString());
        map.put("Phone", mEditTextPhone.getText().toString());
        map.put("Subject", mEditTextSubject.getText().toString());
        map.put("Description", mEditTextDescription.getText().toString());
        ContactUsService.getClient(getBaseActivity()).postContactUs(map)
                .enqueue(new Callback<ContactUsModel>() {
                    @Override
                    public void onResponse(Call<ContactUsModel> call, Response<ContactUsModel> response) {
                        // Success means an HTTP 2xx status; the returned ContactUsModel is not
                        // read.
                        if (response.isSuccessful()) {
                            getBaseActivity().hideProgress();
                            showToast("Will reach you soon...");
                        } else {
                            getBaseActivity().hideProgress();
                            showToast("Try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactUsModel> call, Throwable t) {
                        // A network failure hides the progress indicator without showing a
                        // message.
                        getBaseActivity().hideProgress();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity's layout must contain both bottom_navigation and app_bar. They are
        // hidden only when both are visible, and clearing the scroll flags stops the toolbar from
        // taking part in scrolling.
        if (!EventLevelActivity.class.isInstance(getActivity())) {
            BottomNavigationView bottomNavigationView = getBaseActivity().findViewById(R.id.bottom_navigation);
            Toolbar toolbar = getBaseActivity().findViewById(R.id.app_bar);
            if (bottomNavigationView.getVisibility() == View.VISIBLE
                    && toolbar.getVisibility() == View.VISIBLE) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                params.setScrollFlags(0);
                bottomNavigationView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
