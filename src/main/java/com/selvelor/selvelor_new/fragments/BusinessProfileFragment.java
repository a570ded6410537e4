/*
 * Shows the signed-in business profile read-only. Every onResume calls loadProfile, which fetches
 * the profile list with stored credentials and writes the first entry into Realm asynchronously.
 * Once that write succeeds, the stored profile is read back to fill the company name, HTML bio and
 * logo, and to tint the social icons. clickEvents uses that cached profile to open social links in
 * CommonWebViewActivity, toggle the bio, go back, or start the edit activity, so links work only
 * after a load has finished. Reloading on resume refreshes the screen after the user returns from
 * editing.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.CommonWebViewActivity;
import com.selvelor.selvelor_new.activities.EditBusinessProfileActivity;
import com.selvelor.selvelor_new.network.response.GetBusinessProfileModel;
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

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class BusinessProfileFragment extends BaseFragment {


    @BindView(R.id.image_view_business_image)
    CircleImageView mImageViewBusinessLogo;
    @BindView(R.id.text_view_business_name)
    TextView mTextViewPersonName;
    @BindView(R.id.text_view_business_Company)
    TextView mTextViewBusinessCompany;
    @BindView(R.id.text_view_business_designation)
    TextView mTextViewDesignation;
    @BindView(R.id.textView_business_bio)
    TextView mTextViewBio;
    @BindView(R.id.imageView_business_facebook_id)
    ImageView mImageViewFacebook;
    @BindView(R.id.imageView_business_linkedIn_id)
    ImageView mImageViewLinkedIn;
    @BindView(R.id.imageView_business_twitter_id)
    ImageView mImageViewTwitterId;
    @BindView(R.id.expand_collapse_button)
    Button mButtonExpandCollapse;

    /**
     * Read from Realm in the success callback. It stays null until the first load completes, and
     * the link clicks check for that.
     */
    private GetBusinessProfileModel profile;
    /**
     * Query over all stored business profiles; profile is taken as its first element.
     */
    private RealmResults<GetBusinessProfileModel> profileResults;

    /**
     * Passes an empty bundle, so the fragment carries no arguments.
     */
    public static BusinessProfileFragment newInstance() {
        Bundle bundle = new Bundle();
        BusinessProfileFragment fragment = new BusinessProfileFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void loadProfile() {
        ProfileServices.ProfileAPI profileAPI = ProfileServices.getProfileApi(getBaseActivity());

        String username, password;
        int userId;
        PreferenceHelper preferences = getPreferences();
        username = preferences.getString("USER_NAME", "");
        password = preferences.getString("PASSWORD", "");
        userId = preferences.getInt("PERSON_ID", 0);
        Call<List<GetBusinessProfileModel>> businessProfile = profileAPI.getBusinessProfile(username, password, userId);
        businessProfile.enqueue(new Callback<List<GetBusinessProfileModel>>() {
            @Override
            public void onResponse(Call<List<GetBusinessProfileModel>> call, final Response<List<GetBusinessProfileModel>> response) {
                if (response.isSuccessful()) {

                    // The write runs on a Realm background thread, and the response is declared
                    // final so the transaction can read it.
                    getRealm().executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // copyToRealmOrUpdate updates the stored object that has the same
                            // primary key instead of adding another, so repeated loads keep a
                            // single copy.
                            realm.copyToRealmOrUpdate(response.body().get(0));
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // This callback comes back on the calling thread, possibly after the
                            // fragment has been detached, and in that case the views are left
                            // alone.
                            if (!isAdded()) {
                                return;
                            }

                            // The screen is filled from what Realm now holds rather than from the
                            // response body; if several profiles are stored, the first result is
                            // shown.
                            profileResults = getDataManager().findAll(GetBusinessProfileModel.class);

                            profile = profileResults.get(0);

                            // Icons are tinted only when a link exists, which also shows that
                            // tapping them will open something.
                            if (!AppUtils.isNullOrEmpty(profile.getFaceBookUrl())) {
                                AppUtils.tintIcon(mImageViewFacebook, getBaseActivity(), R.color.colorFacebook);
                            }

                            if (!AppUtils.isNullOrEmpty(profile.getTwitter())) {
                                AppUtils.tintIcon(mImageViewTwitterId, getBaseActivity(), R.color.colorTwitter);
                            }

                            if (!AppUtils.isNullOrEmpty(profile.getLinkedIn())) {
                                AppUtils.tintIcon(mImageViewLinkedIn, getBaseActivity(), R.color.colorLinkedin);
                            }
                            // An empty company name leaves the previous text in place.
                            if (!AppUtils.isNullOrEmpty(profile.getCompanyName())) {
                                mTextViewBusinessCompany.setText(profile.getCompanyName());
                            }
                            if (!AppUtils.isNullOrEmpty(profile.getDescription())) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // COMPACT mode separates block elements with single line
                                    // breaks, unlike the LEGACY mode used on the edit screen.
                                    mTextViewBio.setText(Html.fromHtml(profile.getDescription(), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    mTextViewBio.setText(Html.fromHtml(profile.getDescription()));
                                }
                                // The bio is capped at three lines and the line count then picks
                                // the button state: a bio laid out in five lines shows the expand
                                // button, while one of three lines hides it.
                                mTextViewBio.setMaxLines(3);
                                if (mTextViewBio.getLineCount() > 3) {
                                    mButtonExpandCollapse.setVisibility(View.VISIBLE);
                                } else {
                                    mButtonExpandCollapse.setVisibility(View.GONE);
                                }
                            } else {
                                mButtonExpandCollapse.setVisibility(View.GONE);
                            }
                            // Requests a 320 by 320 image for the circular logo view.
                            if (!TextUtils.isEmpty(profile.getPhotoPath())) {
                                BaseActivity.loadImage(getBaseActivity(), profile.getPhotoPath(), 320, 320, mImageViewBusinessLogo);
                            }
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {

                        }
                    });

                } else {
                    // The error body is parsed by ErrorUtils and shown as a toast.
                    showToast(ErrorUtils.parseError(response).toString());
                }
            }

            @Override
            public void onFailure(Call<List<GetBusinessProfileModel>> call, Throwable t) {
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.business_profile_fragment;
    }

    /**
     * The name and designation views are routed here but match no case, so tapping them does
     * nothing.
     */
    @OnClick({R.id.text_view_business_name, R.id.text_view_business_designation, R.id.expand_collapse_button, R.id.imageView_profile_back, R.id.textView_edit_business_profile, R.id.imageView_business_facebook_id, R.id.imageView_business_twitter_id, R.id.imageView_business_linkedIn_id})
    void clickEvents(View view) {
        // Only the three link cases set intent. It is started once after the switch, so a missing
        // profile or an empty link turns the tap into a no-op.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.expand_collapse_button:
                // Hands the bio and the button that controls it to ExpandCollapseTextView.
                ExpandCollapseTextView.toggle(mTextViewBio, mButtonExpandCollapse);
                break;
            case R.id.imageView_profile_back: {
                getBaseActivity().onBackPressed();
                break;
            }
            case R.id.imageView_business_facebook_id: {
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getFaceBookUrl())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class)
                            .putExtra("WebURL", profile.getFaceBookUrl());
                }
                break;
            }
            case R.id.imageView_business_linkedIn_id: {
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getLinkedIn())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class)
                            .putExtra("WebURL", profile.getLinkedIn());
                }
                break;
            }
            case R.id.imageView_business_twitter_id: {
                if (profile != null && !AppUtils.isNullOrEmpty(profile.getTwitter())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class)
                            .putExtra("WebURL", profile.getTwitter());
                }
                break;
            }
            case R.id.textView_edit_business_profile: {
                // The edit screen starts from the activity; edits appear here because onResume
                // reloads when the user comes back.
                getBaseActivity().startActivity(new Intent(getBaseActivity(), EditBusinessProfileActivity.class));
                break;
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means each return to this screen refetches the profile and
        // rewrites its Realm copy.
        loadProfile();
    }
}
