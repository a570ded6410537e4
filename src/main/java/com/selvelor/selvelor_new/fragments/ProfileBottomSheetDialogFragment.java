/*
 * Shows one person's profile inside a bottom sheet dialog that fills nearly the whole screen.
 * setupDialog inflates and binds the views, reads the person id and search flag from the
 * arguments, and chooses one of two Retrofit calls based on which activity hosts the sheet. The
 * asynchronous callback stores the returned model in profile and fills the name, photo, about
 * text, social icons and, for event profiles, the speaker-session card and papers list. The click
 * handlers read that shared profile field, so until a successful response arrives they either
 * return early or are never reached.
 */
package com.selvelor.selvelor_new.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.CommonWebViewActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.FullScreenNewsFeedActivity;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.activities.MasterSearchActivity;
import com.selvelor.selvelor_new.adapters.EventLevelProfileAgendaPapersAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.network.response.GetProfileModel;
import com.selvelor.selvelor_new.network.service.ProfileServices;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ChatLauncher;
import com.selvelor.selvelor_new.utils.ExpandCollapseTextView;
import com.selvelor.selvelor_new.utils.SessionHelper;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.selvelor_new.utils.style.FontStyle;
import com.selvelor.selvelor_new.utils.text.ReadMoreHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Implements ItemClickListener so the papers adapter created in setupPapersList can report taps on
 * a paper row back to onItemClick.
 */
public class ProfileBottomSheetDialogFragment extends BottomSheetDialogFragment implements ItemClickListener {

    /**
     * Taken from the "PersonId" argument and 0 when no arguments were passed; it is compared with
     * the stored PERSON_ID preference to detect the viewer's own profile and is sent as the
     * profile to fetch.
     */
    private int personId;
    /**
     * Null until a successful response sets it; onClick and onItemClick read it, and onClick
     * returns early while it is still null.
     */
    private GetProfileModel profile;
    @BindView(R.id.image_view_profile_image) ImageView mImageViewProfileImage;
    @BindView(R.id.image_view_profile_letter) ImageView mImageViewProfileLetter;
    @BindView(R.id.textView_about_desc) TextView mTextViewDesc;
    @BindView(R.id.text_view_designation_company_name) TextView mTextViewDesignationCompanyName;
    @BindView(R.id.image_view_facebook) ImageView mImageViewFacebook;
    @BindView(R.id.image_view_twitter) ImageView mImageViewTwitter;
    @BindView(R.id.image_view_linkedin) ImageView mImageViewLinkedIn;
    @BindView(R.id.image_view_website) ImageView mImageViewWebsite;
    @BindView(R.id.image_view_chat) ImageView mImageViewChat;
    @BindView(R.id.text_view_name) TextView mTextViewName;
    @BindView(R.id.text_view_meeting) TextView mTextViewMeetingIcon;
    @BindView(R.id.recycler_view_agenda_papers) RecyclerView mRecyclerViewAgendaPapers;
    @BindView(R.id.text_view_agenda_result) TextView mTextViewSession;
    @BindView(R.id.text_view_icon_session) TextView mTextViewIconSession;
    @BindView(R.id.text_view_icon_papers) TextView mTextViewIconPapers;
    @BindView(R.id.text_view_papers_result) TextView mTextViewPapersResult;
    @BindView(R.id.card_view_agenda_as_speaker) ViewGroup mViewGroupSessionCard;
    @BindView(R.id.card_view_agenda_papers) ViewGroup mViewGroupAgendaPapers;
    @BindView(R.id.expand_collapse_button) Button mButtonExpandCollapse;
    @BindView(R.id.layout_about) LinearLayout mLlAbout;
    /**
     * Collapsed pixel height of the session card, captured once before its first draw;
     * toggleSessionCard treats "current height equals this" as the collapsed state.
     */
    private int sessionCardHeight;
    /**
     * From the "Type" argument; it only matters when the host is MasterSearchActivity, where true
     * selects loadProfile and false selects loadEventProfile.
     */
    private boolean isSearchType;

    FontStyle defaultStyle = FontStyle.DEFAULT;

    


    /**
     * Everything is set up here rather than in onCreateView because the content view is placed
     * directly into the dialog; ButterKnife.bind must run before any bound field is touched below.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.profile_bottom_sheet, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // Captures the card's natural height before its first draw, when layout has run and
        // getHeight is real.
        mViewGroupSessionCard.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs only once; later height changes
                // from toggleSessionCard must not overwrite the collapsed baseline.
                mViewGroupSessionCard.getViewTreeObserver().removeOnPreDrawListener(this);
                sessionCardHeight = mViewGroupSessionCard.getHeight();
                ViewGroup.LayoutParams layoutParams = mViewGroupSessionCard.getLayoutParams();
                // Pins the layout height to an exact pixel value so later height changes made
                // through AppUtils.setViewHeight switch between two fixed values rather than
                // wrap_content.
                layoutParams.height = sessionCardHeight;
                mViewGroupSessionCard.setLayoutParams(layoutParams);
                return true;
            }
        });

        // Without arguments personId stays 0 and isSearchType stays false, which then decides both
        // icon visibility and which load branch runs.
        if (getArguments() != null) {
            personId = getArguments().getInt("PersonId");
            isSearchType = getArguments().getBoolean("Type");
        }

        // The meeting shortcut appears only inside EventLevelActivity and only for someone other
        // than the viewer, because its handler replaces a fragment in that activity's container.
        if (EventLevelActivity.class.isInstance(getActivity()) && PreferenceHelper.getInt("PERSON_ID", 0) != personId) {
            mTextViewMeetingIcon.setVisibility(View.VISIBLE);
        } else {
            mTextViewMeetingIcon.setVisibility(View.GONE);
        }
        // Hides chat on the viewer's own profile, detected by comparing against the PERSON_ID
        // preference with the same default of 0.
        if(personId == PreferenceHelper.getInt("PERSON_ID",0)) {
            mImageViewChat.setVisibility(View.GONE);
        }
        else
            mImageViewChat.setVisibility(View.VISIBLE);

        // Since && binds tighter than ||, isSearchType only qualifies MasterSearchActivity.
        // FullScreenNewsFeedActivity satisfies this first test, so it always uses loadProfile. Any
        // host not named in either branch loads nothing and profile stays null.
        if (MainActivity.class.isInstance(getActivity())
                || FullScreenNewsFeedActivity.class.isInstance(getActivity())
                || MasterSearchActivity.class.isInstance(getActivity()) && isSearchType) {
            loadProfile();
        } else if (EventLevelActivity.class.isInstance(getActivity())
                || AgendaDetailActivity.class.isInstance(getActivity())
                || FullScreenNewsFeedActivity.class.isInstance(getActivity())
                || MasterSearchActivity.class.isInstance(getActivity()) && !isSearchType) {
            loadEventProfile();
        }


        // The content view's parent is the sheet frame created by the dialog; its
        // CoordinatorLayout params carry the BottomSheetBehavior, and the cast assumes that
        // structure.
        View parentFrameLayout = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) (parentFrameLayout).getLayoutParams();
        CoordinatorLayout.Behavior behavior = coordinatorLayoutParams.getBehavior();

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


        // Registers the callback so dragging the sheet to the hidden state dismisses the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }


        // Same frame view as parentFrameLayout; BottomSheetBehavior.from requires the
        // CoordinatorLayout params found above.
        View bottomSheet = (View) contentView.getParent();
        bottomSheet.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Peek height is the raw screen height in pixels minus 20, so the sheet opens almost fully
        // expanded; for example a 1920 px display gives a 1900 px peek.
        int height = displayMetrics.heightPixels;
        int maxHeight = height - 20;
        bottomSheetBehavior.setPeekHeight(maxHeight);

        if (coordinatorLayoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) coordinatorLayoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
        }
        // The frame gets the same 1900 px height plus 20 px side and top margins, so the
        // transparent background set above shows through as a gap around the card.
        coordinatorLayoutParams.height = maxHeight;
        coordinatorLayoutParams.rightMargin = 20;
        coordinatorLayoutParams.leftMargin = 20;
        coordinatorLayoutParams.topMargin = 20;
        bottomSheet.setLayoutParams(coordinatorLayoutParams);
    }

    /**
     * Loads a general profile: stored credentials, the target personId, the viewer's PERSON_ID and
     * a numeric white-label id parsed with Integer.valueOf, which throws if that resource string
     * is not a number. The session card is hidden up front because only loadEventProfile fills it.
     */
    private void loadProfile() {
        mViewGroupSessionCard.setVisibility(View.GONE);
        ProfileServices.ProfileAPI profileAPI = ProfileServices.getProfileApi(getActivity());
        Call<GetProfileModel> call = profileAPI.getProfileData(((BaseActivity) getActivity()).getSessionPrefs().getString("USER_NAME", ""),
                ((BaseActivity) getActivity()).getSessionPrefs().getString("PASSWORD", ""),
                personId,
                ((BaseActivity) getActivity()).getSessionPrefs().getInt("PERSON_ID", 0),
                Integer.valueOf(((BaseActivity) getActivity()).getStringSafe(R.string.white_labeled_id)));
        call.enqueue(new Callback<GetProfileModel>() {
            @Override
            public void onResponse(Call<GetProfileModel> call, Response<GetProfileModel> response) {
                // isAdded guards against a response arriving after the fragment has been detached,
                // when getActivity and the bound views can no longer be used. Unsuccessful
                // responses are ignored and profile stays null.
                if (response.isSuccessful() && isAdded()) {
                    profile = response.body();
                    
                    // The name is written only when at least one part is present; an empty last
                    // name is replaced with "" so the format string shows just the first name.
                    if(!AppUtils.isEmpty(profile.getFirstName()) || !AppUtils.isEmpty(profile.getLastName())) {
                        mTextViewName.setText(getActivity().getString(R.string.string_full_name, profile.getFirstName(),
                                AppUtils.isEmpty(profile.getLastName()) ? "" : profile.getLastName()));
                    }
                    // Selecting the TextView is what lets a marquee-ellipsized TextView scroll its
                    // text.
                    mTextViewDesignationCompanyName.setSelected(true);
                    // The " | " separator is inserted only when both parts exist; job "Engineer"
                    // with company "Co" shows "Engineer | Co", while job "Engineer" alone shows
                    // "Engineer".
                    mTextViewDesignationCompanyName.setText(getActivity().getString(R.string.string_designation_company_name, AppUtils.isEmpty(response.body().getJobTitle()) ? "" : response.body().getJobTitle(), AppUtils.isEmpty(response.body().getJobTitle()) || AppUtils.isEmpty(response.body().getCompanyName()) ? "" : " | ", AppUtils.isEmpty(response.body().getCompanyName()) ? "" : response.body().getCompanyName()));
                    // A photo path equal to the bare upload-folder path counts as no photo, so the
                    // initials drawable built from first and last name is shown instead.
                    if(!AppUtils.isEmpty(profile.getPhotoPath()) && (!profile.getPhotoPath().equals("selvelor.com/UploadFiles/"))) {
                        mImageViewProfileImage.setVisibility(View.VISIBLE);
                        mImageViewProfileLetter.setVisibility(View.GONE);
                        // placeholder and error both use the user icon, so a slow or failed
                        // download still shows something; fit with centerCrop scales the image to
                        // the view's measured size.
                        Picasso.with(getActivity())
                                .load(!AppUtils.isEmpty(AppUtils.formatUrl(profile.getPhotoPath())) ? AppUtils.formatUrl(response.body().getPhotoPath()) : String.valueOf(R.mipmap.ic_user_placeholder))
                                .centerCrop()
                                .placeholder(R.mipmap.ic_user_placeholder)
                                .error(R.mipmap.ic_user_placeholder)
                                .fit()
                                .into(mImageViewProfileImage);
                    } else {
                        mImageViewProfileImage.setVisibility(View.GONE);
                        mImageViewProfileLetter.setVisibility(View.VISIBLE);
                        mImageViewProfileLetter.setImageDrawable(AppUtils.getLetterDrawable(getActivity(), profile.getFirstName(), profile.getLastName()));
                    }
                    // API 24 and later need the flags overload of Html.fromHtml; older devices use
                    // the single-argument form. The about section is hidden entirely when there is
                    // no text.
                    if (!AppUtils.isEmpty(profile.getPersonalProfile())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mTextViewDesc.setText(Html.fromHtml(getString(R.string.string_personal_profile_about, AppUtils.formatHtml(profile.getPersonalProfile())), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            mTextViewDesc.setText(Html.fromHtml(getString(R.string.string_personal_profile_about, AppUtils.formatHtml(profile.getPersonalProfile()))));
                        }
                        // Read-more truncation to three lines is applied only when the rendered
                        // text reports more than two lines.
                        if (!AppUtils.isEmpty(mTextViewDesc.getText().toString())
                                && mTextViewDesc.getLineCount() > 2) {
                            ReadMoreHelper.makeReadMore(mTextViewDesc, 3, "View More", true);
                        }
                        mTextViewDesc.setVisibility(View.VISIBLE);
                        mLlAbout.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewDesc.setVisibility(View.GONE);
                        mLlAbout.setVisibility(View.GONE);
                    }
                    // Each social icon becomes clickable and tinted only when its link is present;
                    // onClick checks the link again before opening it.
                    if (!AppUtils.isEmpty(profile.getFaceBookUrl())) {
                        mImageViewFacebook.setClickable(true);
                        AppUtils.tintIcon(mImageViewFacebook, getContext(), R.color.colorFacebook);
                    }
                    if (!AppUtils.isEmpty(profile.getTwitter())) {
                        mImageViewTwitter.setClickable(true);
                        AppUtils.tintIcon(mImageViewTwitter, getContext(), R.color.colorTwitter);
                    }
                    if (!AppUtils.isEmpty(profile.getLinkedIn())) {
                        mImageViewLinkedIn.setClickable(true);
                        AppUtils.tintIcon(mImageViewLinkedIn, getContext(), R.color.colorLinkedin);
                    }
                    AppUtils.tintIcon(mImageViewChat, getContext(), R.color.colorWhite);
                }
            }

            // A network failure leaves the sheet showing the unfilled layout, and the click
            // handlers stay inert because profile is still null.
            @Override
            public void onFailure(Call<GetProfileModel> call, Throwable t) {

            }
        });
    }

    // Expands the card to the given height while it is collapsed, otherwise collapses it back.
    private void toggleSessionCard(TextView iconTextView, ViewGroup viewGroup, int textViewHeight, TextView textViewIcon) {

        // With a captured collapsed height of 150 px, the first tap sets the card to the passed
        // height (say 704 px) with an up arrow; the next tap finds 704 ≠ 150 and restores 150 px
        // with a down arrow.
        if (viewGroup.getHeight() == sessionCardHeight) {
            AppUtils.setViewHeight(viewGroup, textViewHeight);
            AppUtils.setIconFont(getContext(), iconTextView, R.font.icomoon, 30, R.color.colorBlack, getString(R.string.string_up));
        } else {
            AppUtils.setViewHeight(viewGroup, sessionCardHeight);
            AppUtils.setIconFont(getContext(), iconTextView, R.font.icomoon, 30, R.color.colorBlack, getString(R.string.string_down));
        }
    }

    /**
     * Same request shape as loadProfile but sends the stored CONFERENCE_ID, and the response
     * additionally fills the speaker-session card and the papers list.
     */
    private void loadEventProfile() {
        ProfileServices.ProfileAPI profileAPI = ProfileServices.getProfileApi(getActivity());
        Call<GetProfileModel> call = profileAPI.getEventProfileData(((BaseActivity) getActivity()).getSessionPrefs().getString("USER_NAME", ""),
                ((BaseActivity) getActivity()).getSessionPrefs().getString("PASSWORD", ""),
                personId,
                ((BaseActivity) getActivity()).getSessionPrefs().getInt("PERSON_ID", 0),
                ((BaseActivity) getActivity()).getSessionPrefs().getInt("CONFERENCE_ID", 0));
        call.enqueue(new Callback<GetProfileModel>() {
            @Override
            public void onResponse(Call<GetProfileModel> call, Response<GetProfileModel> response) {
                if (response.isSuccessful() && isAdded()) {
                    profile = response.body();

                    if(!AppUtils.isEmpty(profile.getFirstName()) || !AppUtils.isEmpty(profile.getLastName())) {
                        mTextViewName.setText(getActivity().getString(R.string.string_full_name, profile.getFirstName(),
                                AppUtils.isEmpty(profile.getLastName()) ? "" : profile.getLastName()));
                    }
                   
                    mTextViewDesignationCompanyName.setSelected(true);
                    mTextViewDesignationCompanyName.setText(getActivity().getString(R.string.string_designation_company_name, AppUtils.isEmpty(response.body().getJobTitle()) ? "" : response.body().getJobTitle(), AppUtils.isEmpty(response.body().getJobTitle()) || AppUtils.isEmpty(response.body().getCompanyName()) ? "" : " | ", AppUtils.isEmpty(response.body().getCompanyName()) ? "" : response.body().getCompanyName()));
                    if(!AppUtils.isEmpty(profile.getPhotoPath()) && (!profile.getPhotoPath().equals("selvelor.com/UploadFiles/"))) {
                        mImageViewProfileImage.setVisibility(View.VISIBLE);
                        mImageViewProfileLetter.setVisibility(View.GONE);
                        Picasso.with(getActivity())
                                .load(!AppUtils.isEmpty(AppUtils.formatUrl(profile.getPhotoPath())) ? AppUtils.formatUrl(response.body().getPhotoPath()) : String.valueOf(R.mipmap.ic_user_placeholder))
                                .centerCrop()
                                .placeholder(R.mipmap.ic_user_placeholder)
                                .error(R.mipmap.ic_user_placeholder)
                                .fit()
                                .into(mImageViewProfileImage);
                    } else {
                        mImageViewProfileImage.setVisibility(View.GONE);
                        mImageViewProfileLetter.setVisibility(View.VISIBLE);
                        mImageViewProfileLetter.setImageDrawable(AppUtils.getLetterDrawable(getActivity(), profile.getFirstName(), profile.getLastName()));
                    }
                    if (!AppUtils.isEmpty(profile.getPersonalProfile())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mTextViewDesc.setText(Html.fromHtml(getString(R.string.string_personal_profile_about, AppUtils.formatHtml(profile.getPersonalProfile())), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            mTextViewDesc.setText(Html.fromHtml(getString(R.string.string_personal_profile_about, AppUtils.formatHtml(profile.getPersonalProfile()))));
                        }
                        if (!AppUtils.isEmpty(mTextViewDesc.getText().toString())
                                && mTextViewDesc.getLineCount() > 2) {
                            ReadMoreHelper.makeReadMore(mTextViewDesc, 3, "View More", true);
                        }
                        mTextViewDesc.setVisibility(View.VISIBLE);
                        mLlAbout.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewDesc.setVisibility(View.GONE);
                        mLlAbout.setVisibility(View.GONE);
                    }
                    if (!AppUtils.isEmpty(profile.getFaceBookUrl())) {
                        mImageViewFacebook.setClickable(true);
                        AppUtils.tintIcon(mImageViewFacebook, getContext(), R.color.colorFacebook);
                    }
                    if (!AppUtils.isEmpty(profile.getTwitter())) {
                        mImageViewTwitter.setClickable(true);
                        AppUtils.tintIcon(mImageViewTwitter, getContext(), R.color.colorTwitter);
                    }
                    if (!AppUtils.isEmpty(profile.getLinkedIn())) {
                        mImageViewLinkedIn.setClickable(true);
                        AppUtils.tintIcon(mImageViewLinkedIn, getContext(), R.color.colorLinkedin);
                    }
                    AppUtils.tintIcon(mImageViewChat, getContext(), R.color.colorWhite);

                    // The session card is shown only for a non-empty speaker list; otherwise it is
                    // hidden so no empty card takes space.
                    if (profile.getAgendaAsSpeaker() != null && !profile.getAgendaAsSpeaker().isEmpty()) {
                        mViewGroupSessionCard.setVisibility(View.VISIBLE);
                        mTextViewSession.setVisibility(View.VISIBLE);
                        List<GetProfileModel.AgendaAsSpeaker> agendaAsSpeakerList = profile.getAgendaAsSpeaker();
                        // Builds one HTML block per session with five bold-labelled lines, then an
                        // extra break, so sessions are separated by a blank line once rendered.
                        String sessionDetails = "";
                        for(int i = 0; i < agendaAsSpeakerList.size(); i++) {
                            sessionDetails += "<b>Title : </b>" + agendaAsSpeakerList.get(i).getTitle() + "<br>";
                            sessionDetails += "<b>Session Date : </b>" + agendaAsSpeakerList.get(i).getSessionDate() + "<br>";
                            sessionDetails += "<b>Start Time : </b>" + agendaAsSpeakerList.get(i).getStartTime() + "<br>";
                            sessionDetails += "<b>End Time : </b>" + agendaAsSpeakerList.get(i).getEndTime() + "<br>";
                            sessionDetails += "<b>Location : </b>" + agendaAsSpeakerList.get(i).getLocation() + "<br>";
                            sessionDetails += "<br>";
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mTextViewSession.setText(Html.fromHtml(sessionDetails, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            mTextViewSession.setText(Html.fromHtml(sessionDetails));
                        }

                        AppUtils.setIconFont(getContext(), mTextViewIconSession, R.font.icomoon, 30, R.color.colorBlack, getString(R.string.string_down));
                        // Estimated full text height is line count times line height, e.g. 12
                        // lines × 42 px = 504 px.
                        int sessionTextViewHeight = (mTextViewSession.getLineCount() * mTextViewSession.getLineHeight());
                        // The listener captures sessionTextViewHeight, so the expanded size is
                        // fixed at the moment the response is processed.
                        mViewGroupSessionCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Adds 200 px to the text height for the expanded size, so the 504
                                // px example expands the card to 704 px.
                                toggleSessionCard(mTextViewIconSession, mViewGroupSessionCard, sessionTextViewHeight + 200, mTextViewIconSession);
                            }
                        });
                    } else {
                        mViewGroupSessionCard.setVisibility(View.GONE);
                    }
                    // The papers card appears only when the list is non-empty, and setupPapersList
                    // is called only then, so the adapter never receives a null list.
                    if (profile.getPapers() != null && !profile.getPapers().isEmpty()) {
                        mViewGroupAgendaPapers.setVisibility(View.VISIBLE);
                        setupPapersList();
                    } else {
                        mViewGroupAgendaPapers.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileModel> call, Throwable t) {
                // Only the message is logged; the sheet stays in its unfilled state as in
                // loadProfile.
                Log.d("Failure", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Nested scrolling is turned off so the list scrolls together with the sheet instead of on its
     * own.
     */
    private void setupPapersList() {
        mRecyclerViewAgendaPapers.setNestedScrollingEnabled(false);
        mRecyclerViewAgendaPapers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewAgendaPapers.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives profile.getPapers(), the same list onItemClick indexes, so adapter
        // positions match list indexes.
        EventLevelProfileAgendaPapersAdapter adapter = new EventLevelProfileAgendaPapersAdapter(getContext(), profile.getPapers());
        adapter.setOnItemClickListener(this);
        mRecyclerViewAgendaPapers.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only taps on the paper row container are handled; other view ids are ignored. A paper
     * without a link does nothing.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.linear_layout_papers_container:
                if (!AppUtils.isEmpty(profile.getPapers().get(position).getPaperLink())) {
                    AppUtils.openWebPage(getContext(), profile.getPapers().get(position).getPaperLink());
                }
                break;
        }
    }

    /**
     * Without dismissing on STATE_HIDDEN, a sheet dragged off screen would leave the dialog
     * fragment alive and invisible.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * ButterKnife wires all seven view ids to this method during the bind in setupDialog. Social
     * cases only prepare intent, which is started once after the switch.
     */
    @OnClick({R.id.image_view_website, R.id.image_view_facebook, R.id.image_view_twitter, R.id.image_view_linkedin, R.id.image_view_chat, R.id.text_view_meeting, R.id.expand_collapse_button})
    public void onClick(View view) {
        Intent intent = null;
        // Every action except expand/collapse needs the loaded profile
        if (profile == null && view.getId() != R.id.expand_collapse_button) {
            return;
        }
        switch (view.getId()) {
            // Expand/collapse only touches views, which is why it is the one action allowed before
            // the profile has loaded.
            case R.id.expand_collapse_button:
                ExpandCollapseTextView.toggle(mTextViewDesc, mButtonExpandCollapse);
                break;
            // Each social link opens in CommonWebViewActivity with the URL under "WebURL"; an
            // empty link leaves intent null so nothing starts.
            case R.id.image_view_facebook:
                if (!AppUtils.isEmpty(profile.getFaceBookUrl())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("WebURL", profile.getFaceBookUrl());
                }
                break;
            case R.id.image_view_twitter:
                if (!AppUtils.isEmpty(profile.getTwitter())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("WebURL", profile.getTwitter());
                }
                break;
            case R.id.image_view_linkedin:
                if (!AppUtils.isEmpty(profile.getLinkedIn())) {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("WebURL", profile.getLinkedIn());
                }
                break;
            // When the IS_RESTRICTED preference is true, tapping chat logs the user out through
            // SessionHelper instead of opening a chat.
            case R.id.image_view_chat: 
                if(!PreferenceHelper.getBoolean("IS_RESTRICTED", false)) {
                    ChatLauncher.launch(getActivity(), profile);
                }
                else
                    SessionHelper.getInstance().logout(getActivity());
                break;
            // Copies photo, full name, job title and person id from the loaded profile into a
            // PersonDetailsBean that MeetingRequestFragment reads from the "PersonDetails"
            // argument. The target container belongs to the event-level host, matching the meeting
            // icon's visibility rule in setupDialog.
            case R.id.text_view_meeting:
                if (((BaseActivity) getActivity()).isNetworkConnected(true)) {
                    EventLevelDirectoryModel.PersonDetailsBean personDetailsBean = new EventLevelDirectoryModel.PersonDetailsBean();
                    personDetailsBean.setPhotoPath(profile.getPhotoPath());
                    personDetailsBean.setFullName(profile.getFullName());
                    personDetailsBean.setJobTitle(profile.getJobTitle());
                    personDetailsBean.setPersonId(profile.getPersonId());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PersonDetails", personDetailsBean);
                    Fragment fragment = new MeetingRequestFragment();
                    fragment.setArguments(bundle);
                    ((BaseActivity) getActivity()).replaceFragment(R.id.event_level_main_activity_container, fragment, true);
                    // Dismissing after the replace keeps the sheet from covering the new meeting
                    // screen.
                    dismiss();
                } else {
                    ((BaseActivity) getActivity()).showSnackbar(getActivity().getString(R.string.internet_connection_not_available));
                }
                break;
        }
        // Reached for every case; only the social cases can leave a non-null intent.
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }
}
