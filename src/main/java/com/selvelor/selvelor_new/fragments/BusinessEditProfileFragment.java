/*
 * Lets a business user edit their company profile. loadProfile, started from onViewCreated,
 * fetches the profile with credentials stored in preferences and fills the edit fields from the
 * first list entry. A photo picked through ImagePicker arrives in onActivityResult, where it is
 * shown and kept as JPEG bytes in logoBytes. Pressing save makes updateProfile collect the fields,
 * plus the logo if one was picked, into a form map, post it, and report the outcome by toast. The
 * logo is included only if it was picked before save is pressed.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.network.response.GetBusinessProfileModel;
import com.selvelor.selvelor_new.network.response.UpdateProfileModel;
import com.selvelor.selvelor_new.network.service.ProfileServices;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.image.ImagePicker;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.WeakHashMap;

public class BusinessEditProfileFragment extends BaseFragment {


    @BindView(R.id.image_business_logo)
    AppCompatImageView mAppCompatImageViewLogo;
    @BindView(R.id.editText_business_company_name)
    EditText mEditTextBusinessCompanyName;
    @BindView(R.id.editText_business_about)
    EditText mEditTextPersonalBusinessAbout;
    @BindView(R.id.editText_business_twitter_url)
    EditText mEditTextPersonalBusinessTwitterURL;
    @BindView(R.id.editText_business_facebook_url)
    EditText mEditTextPersonalBusinessFacebookURL;
    @BindView(R.id.editText_business_linkedIn_url)
    EditText mEditTextPersonalBusinessLinkedInURL;
    @BindView(R.id.input_layout_business_company_name)
    TextInputLayout mTextInputLayoutBusinessCompanyName;
    @BindView(R.id.input_layout_business_about)
    TextInputLayout mTextInputLayoutBusinessAbout;
    @BindView(R.id.input_layout_business_twitter_url)
    TextInputLayout mTextInputLayoutBusinessTwitterURL;
    @BindView(R.id.input_layout_business_facebook_url)
    TextInputLayout mTextInputLayoutBusinessFacebookURL;
    @BindView(R.id.input_layout_business_linkedIn_url)
    TextInputLayout mTextInputLayoutBusinessLinkedInURL;
    @BindView(R.id.fab_business_photo_edit)
    FloatingActionButton mFloatingActionButtonEdit;
    /**
     * The last profile received; it is set only by a successful, non-empty load.
     */
    private GetBusinessProfileModel businessProfile;
    /**
     * Full-quality JPEG of the last picked logo. It stays null until a pick succeeds, which keeps
     * the file fields out of the update request.
     */
    private byte[] logoBytes;


    @Override
    public int getLayoutId() {
        return R.layout.edit_business_profile_layout;
    }

    private void loadProfile() {
        ProfileServices.ProfileAPI profileAPI = ProfileServices.getProfileApi(getBaseActivity());
        String username, password;
        int userId;
        // Missing preferences give empty strings and a person id of 0, and the request is still
        // sent with those values.
        PreferenceHelper preferences = getPreferences();
        username = preferences.getString("USER_NAME", "");
        password = preferences.getString("PASSWORD", "");
        userId = preferences.getInt("PERSON_ID", 0);
        Call<List<GetBusinessProfileModel>> businessProfileCall = profileAPI.getBusinessProfile(username, password, userId);
        businessProfileCall.enqueue(new Callback<List<GetBusinessProfileModel>>() {
            @Override
            public void onResponse(Call<List<GetBusinessProfileModel>> call, Response<List<GetBusinessProfileModel>> response) {
                // The response can arrive after the fragment is detached; returning here avoids
                // writing into views that are no longer bound.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // An empty list leaves the fields as they were; when there are several
                    // entries, only the first is used.
                    if (response.body().isEmpty()) {
                        return;
                    }
                    businessProfile = response.body().get(0);
                    mEditTextBusinessCompanyName.setText(businessProfile.getCompanyName());
                    // API 24 added the flags overload and deprecated the one-argument form, so the
                    // choice follows the running SDK version.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mEditTextPersonalBusinessAbout.setText(Html.fromHtml(businessProfile.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mEditTextPersonalBusinessAbout.setText(Html.fromHtml(businessProfile.getDescription()));
                    }
                    mEditTextPersonalBusinessTwitterURL.setText(businessProfile.getTwitter());
                    mEditTextPersonalBusinessFacebookURL.setText(businessProfile.getFaceBookUrl());
                    mEditTextPersonalBusinessLinkedInURL.setText(businessProfile.getLinkedIn());
                    // Caches the loaded company name in preferences under COMPANY_NAME.
                    PreferenceHelper.put("COMPANY_NAME", businessProfile.getCompanyName());
                } else {
                    showToast(ErrorUtils.parseError(response).toString());
                }
            }

            @Override
            public void onFailure(Call<List<GetBusinessProfileModel>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // On a network failure the loading dialog is dismissed and the fields keep
                // whatever they already showed.
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    @OnClick({R.id.fab_business_photo_edit, R.id.button_business_save, R.id.button_business_cancel, R.id.image_business_logo})
    void clickEvents(View view) {
        // Taps on the logo image are routed here too but match no case, so only the edit button
        // starts image picking.
        switch (view.getId()) {

            case R.id.fab_business_photo_edit:
                // The picked image comes back through onActivityResult below.
                ImagePicker.pickImage(this);
                break;
            case R.id.button_business_save:
                updateProfile();
                break;
            case R.id.button_business_cancel:
                // Cancel leaves through the activity's back handling, and unsaved edits are not
                // kept.
                getBaseActivity().onBackPressed();
                break;
        }
    }

    private void updateProfile() {
        // Keys are the form field names passed to updateProfile and every value is a string, so
        // the person id is converted, for example 42 to "42".
        WeakHashMap<String, String> data = new WeakHashMap<>();
        data.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
        data.put("Password", PreferenceHelper.getString("PASSWORD", ""));
        data.put("PersonId", String.valueOf(PreferenceHelper.getInt("PERSON_ID", 0)));
        data.put("CompanyName", mEditTextBusinessCompanyName.getText().toString());
        // The white label id comes from a string resource through getSafeString rather than from
        // user input.
        data.put("WhiteLabelId", getSafeString(R.string.white_labeled_id));
        data.put("FacebookUrl", mEditTextPersonalBusinessFacebookURL.getText().toString());
        data.put("LinkedInUrl", mEditTextPersonalBusinessLinkedInURL.getText().toString());
        data.put("TwitterUrl", mEditTextPersonalBusinessTwitterURL.getText().toString());
        // FileName and FileStream are sent together and only after a successful pick; otherwise
        // the request carries no image fields at all.
        if (logoBytes != null) {
            data.put("FileName", "BusinessLogo.jpg");
            // Base64.DEFAULT wraps its output with line breaks every 76 characters.
            data.put("FileStream", Base64.encodeToString(logoBytes, Base64.DEFAULT));
        }
        // The description is sent as the field's plain text, not as the HTML it was rendered from
        // in loadProfile.
        data.put("Description", mEditTextPersonalBusinessAbout.getText().toString());

        Call<UpdateProfileModel> editProfile = ProfileServices.getProfileApi(getBaseActivity()).updateProfile(data);
        editProfile.enqueue(new Callback<UpdateProfileModel>() {
            @Override
            public void onResponse(Call<UpdateProfileModel> call, Response<UpdateProfileModel> response) {
                // Success here means only an HTTP 2xx status; the response body is not inspected.
                if (response.isSuccessful()) {
                    showToast("Updated Successfully");
                } else {
                    showToast("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileModel> call, Throwable t) {
                // A network failure is printed as a stack trace and no toast is shown.
                t.printStackTrace();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker uses requestCode and resultCode to decide whether this result belongs to it.
        // A null bitmap leaves both the shown logo and logoBytes unchanged.
        Bitmap imageBitmap = ImagePicker.getImageFromResult(getBaseActivity(), requestCode, resultCode, data);
        if (imageBitmap != null) {
            mAppCompatImageViewLogo.setImageBitmap(imageBitmap);
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG at maximum quality, so logoBytes and its Base64 form grow
            // with the picked image.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
            logoBytes = blob.toByteArray();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading only after the view exists means the bound edit fields are in place when the
        // response fills them.
        loadProfile();
    }
}
