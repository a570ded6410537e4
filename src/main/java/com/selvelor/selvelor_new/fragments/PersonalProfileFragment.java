/*
 * Shows the signed-in person's own profile. On view creation loadProfile fetches it with the
 * stored credentials, passing the stored PERSON_ID in both person arguments. showProfile then
 * fills the text views, photo, bio and social icons. The loaded profile is kept in a field that
 * clickEvents reads to build mailto, tel and web view intents, so those taps do nothing before it
 * arrives. Section headers toggle groups of views, the bio collapses to three lines with an expand
 * button, and the edit action swaps in AcademicEditProfileFragment through
 * replaceFragmentWithBackStack.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.CommonWebViewActivity;
import com.selvelor.selvelor_new.network.response.GetProfileModel;
import com.selvelor.selvelor_new.network.service.ProfileServices;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.ExpandCollapseTextView;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The signed-in user's own profile: photo, name, job, company, bio, the contact and other
 * sections and the social links. The edit action opens the profile form in the same container.
 */
public class PersonalProfileFragment extends BaseFragment {

    @BindView(R.id.image_view_myProfile_image)
    CircleImageView mCircleImageViewPerson;
    @BindView(R.id.text_view_myProfile_name)
    TextView mTextViewPersonName;
    @BindView(R.id.text_view_myProfile_designation)
    TextView mTextViewDesignation;
    @BindView(R.id.textView_myProfile_bio)
    TextView mTextViewBio;
    @BindView(R.id.textView_myProfile_emailId)
    TextView mTextViewEmailId;
    @BindView(R.id.textView_myProfile_contact_no)
    TextView mTextViewContactNo;
    @BindView(R.id.imageView_twitter_id)
    ImageView mImageViewTwitterId;
    @BindView(R.id.imageView_facebook_id)
    ImageView mImageViewFacebook;
    @BindView(R.id.imageView_linkedIn_id)
    ImageView mImageViewLinkedIn;
    @BindView(R.id.imageView_personal_profile)
    ImageView mImageViewCircular;
    @BindView(R.id.textView_myProfile_city)
    TextView mTextViewPersonalCity;
    @BindView(R.id.textView_myProfile_interest)
    TextView mTextViewInterest;
    @BindView(R.id.textView_myProfile_oneLiner)
    TextView mTextViewOneLiner;
    @BindView(R.id.text_view_myProfile_Company)
    TextView mTextViewProfileCompany;
    @BindView(R.id.textView_edit_personal_profile)
    TextView mTextViewEditPersonalProfile;
    @BindView(R.id.expand_collapse_button)
    Button mButtonExpandCollapse;
    @BindView(R.id.switch_import_profile_linkedIn)
    SwitchCompat mSwitchCompatImportProfileLinkedIn;
    @BindView(R.id.imageView_import_profile_linkedIn_id)
    AppCompatImageView mImageLinkedInImportProfile;

    /**
     * Null until loadProfile succeeds; every intent case in clickEvents checks it first.
     */
    private GetProfileModel profile;

    public static PersonalProfileFragment newInstance() {
        Bundle bundle = new Bundle();
        PersonalProfileFragment fragment = new PersonalProfileFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void loadProfile() {
        ProfileServices.ProfileAPI profileAPI = ProfileServices.getProfileApi(getBaseActivity());
        PreferenceHelper preferences = getPreferences();
        // 0 when no id is stored; the same value fills both person arguments of the request.
        int personId = preferences.getInt("PERSON_ID", 0);
        // The white_labeled_id string resource must hold an integer, because Integer.valueOf
        // throws NumberFormatException otherwise.
        Call<GetProfileModel> call = profileAPI.getProfileData(preferences.getString("USER_NAME", ""),
                preferences.getString("PASSWORD", ""),
                personId,
                personId,
                Integer.valueOf(getSafeString(R.string.white_labeled_id)));
        call.enqueue(new Callback<GetProfileModel>() {
            @Override
            public void onResponse(Call<GetProfileModel> call, Response<GetProfileModel> response) {
                // Stops if the fragment was detached while the call ran, since showProfile and
                // showToast need its views and activity.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    profile = response.body();
                    showProfile();
                } else {
                    showToast(ErrorUtils.getErrorMessage(response, getBaseActivity()));
                }
            }

            @Override
            public void onFailure(Call<GetProfileModel> call, Throwable t) {
                // A failure leaves the profile unset and the views empty, with no message to the
                // user.
                t.printStackTrace();
            }
        });
    }

    private void showProfile() {
        // Missing names become empty strings before formatting, so an absent name prints as
        // nothing rather than as null.
        mTextViewPersonName.setText(getString(R.string.string_full_name,
                AppUtils.isEmpty(profile.getFirstName()) ? "" : profile.getFirstName(),
                AppUtils.isEmpty(profile.getLastName()) ? "" : profile.getLastName()));
        mTextViewDesignation.setText(profile.getJobTitle());
        mTextViewProfileCompany.setText(profile.getCompanyName());
        mTextViewEmailId.setText(profile.getEmail());
        mTextViewContactNo.setText(profile.getPhone());
        mTextViewPersonalCity.setText(profile.getCity());
        mTextViewInterest.setText(profile.getInterest());
        mTextViewOneLiner.setText(profile.getOneLiner());

        // Without a photo path the layout's own image stays in place.
        if (!AppUtils.isNullOrEmpty(profile.getPhotoPath())) {
            BaseActivity.loadCircleImage(getBaseActivity(), profile.getPhotoPath(), 320, 320, mCircleImageViewPerson);
        }

        if (!AppUtils.isNullOrEmpty(profile.getPersonalProfile())) {
            // FROM_HTML_MODE_COMPACT needs API 24; older versions use the one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTextViewBio.setText(Html.fromHtml(profile.getPersonalProfile(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                mTextViewBio.setText(Html.fromHtml(profile.getPersonalProfile()));
            }
            // Collapsed to three lines; the expand button appears only when the full text needs
            // more than three.
            mTextViewBio.setMaxLines(3);
            // The line count is known only once the text has been laid out.
            mTextViewBio.post(new Runnable() {
                @Override
                public void run() {
                    // Checks that the bound view is still set when the posted task finally runs.
                    if (mTextViewBio != null) {
                        mButtonExpandCollapse.setVisibility(mTextViewBio.getLineCount() > 3 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        } else {
            // An empty bio clears any earlier text and hides the button.
            mTextViewBio.setText("");
            mButtonExpandCollapse.setVisibility(View.GONE);
        }

        // An icon is tinted with its network's colour only when that link exists; otherwise it
        // keeps its default look, and clickEvents starts nothing when it is tapped.
        if (!AppUtils.isNullOrEmpty(profile.getFaceBookUrl())) {
            AppUtils.tintIcon(mImageViewFacebook, getBaseActivity(), R.color.colorFacebook);
        }
        if (!AppUtils.isNullOrEmpty(profile.getTwitter())) {
            AppUtils.tintIcon(mImageViewTwitterId, getBaseActivity(), R.color.colorTwitter);
        }
        if (!AppUtils.isNullOrEmpty(profile.getLinkedIn())) {
            AppUtils.tintIcon(mImageViewLinkedIn, getBaseActivity(), R.color.colorLinkedin);
        }
    }

    /**
     * Shows the views of a section when they are hidden, hides them otherwise.
     */
    private void toggleSection(View... views) {
        // The first view decides for all: if it is visible every view becomes GONE, otherwise
        // every view becomes VISIBLE. Views that differ are therefore brought back into step on
        // the next tap.
        int visibility = views[0].getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_profile_fragment;
    }

    /**
     * Each case either acts at once or sets intent, which is started once after the switch; a tap
     * with no matching case or missing data starts nothing.
     */
    @OnClick({R.id.text_view_myProfile_name, R.id.text_view_myProfile_designation, R.id.textView_myProfile_emailId, R.id.textView_myProfile_contact_no, R.id.imageView_twitter_id, R.id.imageView_facebook_id, R.id.imageView_linkedIn_id, R.id.imageView_personal_profile, R.id.textView_myProfile_city, R.id.textView_myProfile_interest, R.id.textView_myProfile_oneLiner, R.id.textView_edit_personal_profile, R.id.expand_collapse_button, R.id.textView_header_contact, R.id.textView_header_others})
    void clickEvents(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.expand_collapse_button:
                ExpandCollapseTextView.toggle(mTextViewBio, mButtonExpandCollapse);
                break;
            case R.id.textView_edit_personal_profile:
                // getId() is the id of this fragment's container, so the edit fragment replaces
                // this one there.
                replaceFragmentWithBackStack(getId(), new AcademicEditProfileFragment(), true);
                break;
            case R.id.textView_header_contact:
                toggleSection(mTextViewEmailId, mTextViewContactNo, mTextViewPersonalCity);
                break;
            case R.id.textView_header_others:
                toggleSection(mTextViewInterest, mTextViewOneLiner);
                break;
            case R.id.textView_myProfile_emailId:
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getEmail())) {
                    // mailto opens a mail app with the address filled in, and tel opens the dialer
                    // without placing a call.
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + profile.getEmail()));
                }
                break;
            case R.id.textView_myProfile_contact_no:
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getPhone())) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + profile.getPhone()));
                }
                break;
            case R.id.imageView_facebook_id:
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getFaceBookUrl())) {
                    // Social links open inside the app's web view activity, which receives the URL
                    // as the WebURL extra.
                    intent = new Intent(getActivity(), CommonWebViewActivity.class)
                            .putExtra("WebURL", profile.getFaceBookUrl());
                }
                break;
            case R.id.imageView_twitter_id:
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getTwitter())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class)
                            .putExtra("WebURL", profile.getTwitter());
                }
                break;
            case R.id.imageView_linkedIn_id:
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getLinkedIn())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class)
                            .putExtra("WebURL", profile.getLinkedIn());
                }
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The profile is fetched each time the view is created, so a recreated view shows fresh
        // data.
        loadProfile();
    }
}
