/*
 * Edit form for a user's academic profile. When the view is created, it fetches the profile using
 * the user name, password and person id kept in preferences, and fills the text fields from the
 * first record returned. Save gathers every field's current text, plus an optional logo, into a
 * string map and sends it to the update endpoint. Tapping the photo-edit button opens an image
 * picker. The picked bitmap comes back through onActivityResult, is shown as a preview, and is
 * held as JPEG bytes in logoBytes until the next save.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.network.response.GetAcademicProfileModel;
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
import java.util.Map;
import java.util.WeakHashMap;

public class AcademicEditProfileFragment extends BaseFragment {

  @BindView(R.id.input_layout_college_name)
  TextInputLayout mTextInputLayoutCollegeName;
  @BindView(R.id.editText_college_name)
  EditText mEditTextPersonalCollegeName;
  @BindView(R.id.input_layout_branch_name)
  TextInputLayout mTextInputLayoutBranchName;
  @BindView(R.id.editText_branch_name)
  EditText mEditTextPersonalBranchName;
  @BindView(R.id.input_layout_year_name)
  TextInputLayout mTextInputLayoutYear;
  @BindView(R.id.editText_year_name)
  EditText mEditTextPersonalYear;
  @BindView(R.id.input_layout_academic_about)
  TextInputLayout mTextInputLayoutAcademicAbout;
  @BindView(R.id.editText_academic_about)
  EditText mEditTextPersonalAcademicAbout;
  @BindView(R.id.input_layout_academic_twitter_url)
  TextInputLayout mTextInputLayoutAcademicTwitterURL;
  @BindView(R.id.editText_academic_twitter_url)
  EditText mEditTextPersonalAcademicTwitterURL;
  @BindView(R.id.input_layout_academic_facebook_url)
  TextInputLayout mTextInputLayoutAcademicFacebookURL;
  @BindView(R.id.editText_academic_facebook_url)
  EditText mEditTextPersonalAcademicFacebookURL;
  @BindView(R.id.input_layout_academic_linkedIn_url)
  TextInputLayout mTextInputLayoutAcademicLnikedInURL;
  @BindView(R.id.editText_academic_linkedIn_url)
  EditText mEditTextPersonalAcademicLinkedInURL;
  @BindView(R.id.image_academic_logo)
  AppCompatImageView mAppCompatImageView;
  @BindView(R.id.fab_academic_photo_edit)
  FloatingActionButton mFloatingActionButtonLogoEdit;


  /**
   * Null until an image is picked; while non-null, each save also sends the logo file name and its
   * Base64 content.
   */
  private byte[] logoBytes;
  /**
   * Holds the first record from the last successful load.
   */
  private GetAcademicProfileModel profile;

  private void loadProfile() {
    ProfileServices.ProfileAPI profileAPI = ProfileServices.getProfileApi(getBaseActivity());
    // Missing preferences fall back to an empty string for the credentials and 0 for the person
    // id.
    profileAPI.getAcademicProfile(
        getPreferences().get("USER_NAME", ""),
        getPreferences().get("PASSWORD", ""),
        getPreferences().get("PERSON_ID", 0)
    )
        .enqueue(new Callback<List<GetAcademicProfileModel>>() {
          @Override
          public void onResponse(Call<List<GetAcademicProfileModel>> call, Response<List<GetAcademicProfileModel>> response) {
            // The response can arrive after the fragment is detached, when its bound views are
            // unavailable.
            if (!isAdded()) {
              return;
            }
            if (response.isSuccessful()) {
              // An empty list leaves every field blank.
              if (response.body().isEmpty()) {
                return;
              }
              // Only the first record is used; any further records are ignored.
              profile = response.body().get(0);

              mEditTextPersonalCollegeName.setText(profile.getCollegeName());
              mEditTextPersonalBranchName.setText(profile.getGroup());
              mEditTextPersonalYear.setText(profile.getYear());
              mEditTextPersonalAcademicAbout.setText(profile.getDescription());
              mEditTextPersonalAcademicTwitterURL.setText(profile.getTwitter());
              mEditTextPersonalAcademicFacebookURL.setText(profile.getFaceBookUrl());
              mEditTextPersonalAcademicLinkedInURL.setText(profile.getLinkedIn());
            } else {
              // The error body is parsed by ErrorUtils and its string form shown as a toast.
              showToast(ErrorUtils.parseError(response).toString());
            }
          }

          @Override
          public void onFailure(Call<List<GetAcademicProfileModel>> call, Throwable t) {
            if (!isAdded()) {
              return;
            }
            // On a network failure the loading dialog is hidden and the fields stay as they were.
            getBaseActivity().hideLoadingDialog();
          }
        });
  }

  private void saveProfile() {
    // Keys are the field names passed to updateProfile; every value is a string.
    Map<String, String> mMap = new WeakHashMap<>();
    mMap.put("UserName", PreferenceHelper.get("USER_NAME", ""));
    mMap.put("Password", PreferenceHelper.get("PASSWORD", ""));
    // The person id is stored as an int and sent as its decimal text, for example 42 becomes "42".
    mMap.put("PersonId", String.valueOf(PreferenceHelper.get("PERSON_ID", 0)));
    mMap.put("CollegeName", mEditTextPersonalCollegeName.getText().toString());
    mMap.put("Group", mEditTextPersonalBranchName.getText().toString());
    mMap.put("YearWithSemister", mEditTextPersonalYear.getText().toString());
    mMap.put("FacebookUrl", mEditTextPersonalAcademicFacebookURL.getText().toString());
    mMap.put("LinkedInUrl", mEditTextPersonalAcademicLinkedInURL.getText().toString());
    mMap.put("TwitterUrl", mEditTextPersonalAcademicTwitterURL.getText().toString());
    // The logo entries are added only after an image has been picked in this fragment instance;
    // otherwise both keys are omitted.
    if (logoBytes != null) {
      mMap.put("FileName", "AcademicCollegeLogo.jpg");
      // Base64.DEFAULT wraps the encoded text with line breaks; the whole JPEG is sent inline in
      // the map.
      mMap.put("FileStream", Base64.encodeToString(logoBytes, Base64.DEFAULT));
    }
    mMap.put("Description", mEditTextPersonalAcademicAbout.getText().toString());
    ProfileServices.getProfileApi(getBaseActivity()).updateProfile(mMap).enqueue(new Callback<UpdateProfileModel>() {

      @Override
      public void onResponse(Call<UpdateProfileModel> call, Response<UpdateProfileModel> response) {
        // Only the HTTP status is checked; the response body is not read.
        if (response.isSuccessful()) {
          showToast("Updated Succesfully");

        } else {
          showToast("Something went wrong");
        }
      }

      @Override
      public void onFailure(Call<UpdateProfileModel> call, Throwable t) {
        t.printStackTrace();
      }
    });
  }


  @Override
  public int getLayoutId() {
    return R.layout.academic_edit_profile_layout;
  }

  /**
   * The logo image is routed here too, but tapping it does nothing.
   */
  @OnClick({R.id.button_academic_cancel, R.id.button_academic_save, R.id.image_academic_logo, R.id.fab_academic_photo_edit})
  void clickEvents(View view) {
    switch (view.getId()) {
      case R.id.button_academic_cancel:
        getBaseActivity().onBackPressed();
        break;
      case R.id.button_academic_save:
        saveProfile();
        break;

      case R.id.fab_academic_photo_edit:
        // The picked image comes back through onActivityResult below.
        ImagePicker.pickImage(this);
        break;
      case R.id.image_academic_logo:
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A null bitmap leaves both the preview and logoBytes unchanged.
    Bitmap rotatedBitmap = ImagePicker.getImageFromResult(getBaseActivity(), requestCode, resultCode, data);
    if (rotatedBitmap != null) {
      mAppCompatImageView.setImageBitmap(rotatedBitmap);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // Quality 100 keeps the most detail, at the cost of larger bytes; a new pick replaces any
      // earlier one.
      rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      logoBytes = stream.toByteArray();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The profile is fetched again each time the view is created, which overwrites any unsaved
    // edits in the fields.
    loadProfile();
  }
}
