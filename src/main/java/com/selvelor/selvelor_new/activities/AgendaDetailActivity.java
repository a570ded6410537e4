/*
 * Shows one agenda session passed in the launching Intent and lets the user rate it, toggle it in
 * their personal agenda, open its location on a map, open sub-session paper links and, when the
 * feature is enabled, jump to the Q&A screen. onCreate binds the views, reads the session model,
 * loads stored EventInfoModel records from Realm and then fills the screen through bindAgenda,
 * bindSpeakers and bindSubSessions. A swipe refresh reruns the same three binders on the in-memory
 * model without fetching anything. Rating and agenda changes go to EventLevelService
 * asynchronously, and the agenda state is handed back to the caller as the activity result when
 * the user leaves.
 */
package com.selvelor.selvelor_new.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvelor.selvelor_new.SelvelorApp;
import com.selvelor.selvelor_new.adapters.AgendaSpeakersAdapter;
import com.selvelor.selvelor_new.adapters.EventLevelSubSessionAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.CommonResponseModel;
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.SubSessionsBean;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.SessionHelper;
import com.selvelor.selvelor_new.utils.text.ReadMoreHelper;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.selvelor_new.utils.tagipediautils.MapLauncher;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the details of an agenda session: speakers, sub sessions, rating and the personal agenda toggle
 */
public class AgendaDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    @BindView(R.id.swipe_refresh_layout_agenda_detail)
    SwipeRefreshLayout mSwipeRefreshLayoutAgendaDetail;
    @BindView(R.id.text_view_agenda_detail_session_title)
    TextView mTextViewSeesionTitle;
    @BindView(R.id.text_view_agenda_detail_conference_name)
    TextView mTextViewConferenceName;
    @BindView(R.id.text_view_agenda_date_icon)
    TextView mTextViewAgendaDateIcon;
    @BindView(R.id.text_view_agenda_detail_date)
    TextView mTextViewAgendaDate;
    @BindView(R.id.text_view_agenda_time_icon)
    TextView mTextViewTimeIcon;
    @BindView(R.id.text_view_agenda_detail_timings)
    TextView mTextViewAgendaTime;
    @BindView(R.id.text_view_agenda_location_icon)
    TextView mTextViewAgendaLocationIcon;
    @BindView(R.id.text_view_agenda_detail_location)
    TextView mTextViewAgendaLocation;
    @BindView(R.id.text_view_agenda_description)
    TextView mTextViewAgendaDescription;
    @BindView(R.id.card_view_speaker_layout)
    CardView mCarViewSpeakersLayout;
    @BindView(R.id.recycler_view_id_speakers)
    RecyclerView mRecyclerViewSpeakers;
    @BindView(R.id.card_view_sub_sessions)
    CardView mCardViewSubSession;
    @BindView(R.id.recycler_view_sub_sessions)
    RecyclerView mRecyclerViewSubSessions;
    @BindView(R.id.text_view_my_agenda_icon)
    TextView mTextViewMyAgendaIcon;
    @BindView(R.id.text_view_my_agenda_text)
    TextView mTextViewMyAgendaText;
    @BindView(R.id.image_view_my_agenda_icon)
    ImageView mImageViewMyAgendaIcon;
    @BindView(R.id.content_progressbar_my_agenda)
    ContentLoadingProgressBar mContentLoadingProgressBarMyAgenda;
    @BindView(R.id.text_view_agenda_detail_speakers_title)
    TextView mTextViewSpeakerTitle;
    @BindView(R.id.rating_bar_speaker)
    RatingBar mRatingBarSession;
    @BindView(R.id.toolbar_agenda_detail_page)
    Toolbar mToolbar;
    @BindView(R.id.appcompat_button_ask_qa)
    AppCompatButton mAppCompatButtonAskQA;
    private Unbinder unbinder;
    private Bundle extras;
    private AgendaEventModel agendaEvent;
    /**
     * Drives the my-agenda control. While loading, a spinner replaces the icon and label during
     * the request. When loading ends, the label returns and the image shows a check when selected
     * or an add icon otherwise. The icon-font view is styled in both branches but stays hidden.
     */
    ToggleStateListener myAgendaStateListener = (loading, selected) -> {
        if (isDestroyed()) return; // the answer came after the screen was left and its views unbound
        if (loading) {
            mContentLoadingProgressBarMyAgenda.show();
            mContentLoadingProgressBarMyAgenda.setVisibility(View.VISIBLE);
            mTextViewMyAgendaIcon.setVisibility(View.GONE);
            mTextViewMyAgendaText.setVisibility(View.GONE);
            mImageViewMyAgendaIcon.setVisibility(View.GONE);

        } else {
            mContentLoadingProgressBarMyAgenda.hide();
            mContentLoadingProgressBarMyAgenda.setVisibility(View.GONE);
            mTextViewMyAgendaIcon.setVisibility(View.GONE);
            mImageViewMyAgendaIcon.setVisibility(View.VISIBLE);
            if (selected) {
                mImageViewMyAgendaIcon.setImageDrawable(getDrawable(R.drawable.ic_check_circle_blue_grey_700_18dp));
                AppUtils.setIconFont(AgendaDetailActivity.this, mTextViewMyAgendaIcon, R.font.icomoon, 22, R.color.colorPrimary, getString(R.string.my_agenda_selected_icon_ttf));
                mTextViewMyAgendaText.setTextColor(ContextCompat.getColor(AgendaDetailActivity.this, R.color.colorPrimary));
            } else {
                mImageViewMyAgendaIcon.setImageDrawable(getDrawable(R.drawable.ic_add_circle_outline));
                AppUtils.setIconFont(AgendaDetailActivity.this, mTextViewMyAgendaIcon, R.font.icomoon, 22, R.color.colorSecondaryText, getString(R.string.my_agenda_unselected_icon_ttf));
                mTextViewMyAgendaText.setTextColor(ContextCompat.getColor(AgendaDetailActivity.this, R.color.colorSecondaryText));
            }
            mTextViewMyAgendaText.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Binds one text row and its optional icon. An empty string hides both views; otherwise the
     * icon gets the icomoon glyph at size 16 and the text is parsed as HTML. Either view may be
     * null, which lets the title and summary rows bind without an icon.
     */
    TextBinder textBinder = (textView, iconView, string, iconString) -> {
        if (AppUtils.isEmpty(string)) {
            if (null != textView) {
                textView.setVisibility(View.GONE);
            }
            if (null != iconView) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            if (null != iconView) {
                iconView.setVisibility(View.VISIBLE);
                AppUtils.setIconFont(this, iconView, R.font.icomoon, 16, R.color.colorPrimary, iconString);
            }
            if (null != textView) {
                textView.setVisibility(View.VISIBLE);
                // On API 24 and above, the overload with flags is used because the single-argument
                // fromHtml is deprecated there; legacy mode matches the older parsing.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textView.setText(Html.fromHtml(string));
                }
            }
        }
    };
    /**
     * Stored event info rows. toggleMyAgenda reads only the first row, so at least one row is
     * expected whenever the my-event flag is off.
     */
    private RealmResults<EventInfoModel> eventInfoResults;
    private EventLevelSubSessionAdapter subSessionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agenda_detail;
    }

    /**
     * Below methods are implemented for resolve the backends
     */


    private void submitRating(int rating) {
        // The person and conference ids come from preferences, with 0 as the default when they are
        // missing; the comment is always sent empty.
        Map<String, String> param = new HashMap<>();
        param.put("PersonId", "" + PreferenceHelper.getInt("PERSON_ID", 0));
        param.put("ConferenceId", "" + PreferenceHelper.getInt("CONFERENCE_ID", 0));
        param.put("NewsAndEventsiId", "" + agendaEvent.getSessionId());
        param.put("Comment", "");
        param.put("Rating", String.valueOf(rating));

        // A successful response shows the server's own message, and any other HTTP status asks the
        // user to try again.
        EventLevelService.getApi(this).sessionRating(param).enqueue(new Callback<CommonModel>() {

            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    showSnackbar(response.body().getMessage());
                } else {
                    showSnackbar(getStringSafe(R.string.please_try_again));
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });

    }

    /**
     * Fills the speaker list and sets the rating bar from the model, then stops the refresh
     * spinner even when the model is null.
     */
    private void bindSpeakers(AgendaEventModel agendaEvent) {

        if (null != agendaEvent) {
            mRecyclerViewSpeakers.setLayoutManager(new LinearLayoutManager(SelvelorApp.getAppContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerViewSpeakers.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewSpeakers.addItemDecoration(new DividerItemDecoration(SelvelorApp.getAppContext(), DividerItemDecoration.VERTICAL));
            mRecyclerViewSpeakers.setAdapter(new AgendaSpeakersAdapter(this, agendaEvent.getSpeakers(), true));
            // This runs after the rating listener is attached in onCreate, so it fires that
            // listener with fromUser false. Because the value equals the model's rating, the
            // listener does not submit.
            mRatingBarSession.setRating(agendaEvent.getRating());

        }
        mSwipeRefreshLayoutAgendaDetail.setRefreshing(false);
    }

    /**
     * Shows the sub-session card only when the list is non-null and non-empty. This activity is
     * set as the item click listener so that taps on paper links reach onItemClick.
     */
    private void bindSubSessions(AgendaEventModel agendaEvent) {
        if (null != agendaEvent.getSubSessions() && agendaEvent.getSubSessions().size() > 0) {
            mCardViewSubSession.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the list does not scroll separately from its
            // parent.
            mRecyclerViewSubSessions.setNestedScrollingEnabled(false);
            mRecyclerViewSubSessions.setLayoutManager(new LinearLayoutManager(SelvelorApp.getAppContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerViewSubSessions.setItemAnimator(new DefaultItemAnimator());
            subSessionAdapter = new EventLevelSubSessionAdapter(this, agendaEvent.getSubSessions());
            subSessionAdapter.setOnItemClickListener(this);
            mRecyclerViewSubSessions.setAdapter(subSessionAdapter);
            subSessionAdapter.notifyDataSetChanged();
        } else {
            mCardViewSubSession.setVisibility(View.GONE);
        }
        mSwipeRefreshLayoutAgendaDetail.setRefreshing(false);
    }


    /**
     * With the my-event flag set, asks the server to flip this session in the personal agenda. The
     * boolean response code becomes the new state in both the model and the control, and any
     * failure shows the session as not selected. Without the flag, it instead opens the stored
     * event through SessionHelper, but only when that event has a MeraEventId and is not flagged
     * as my event or community.
     */
    private void toggleMyAgenda() {
        // the session preferences are fetched before every preference read
        getSessionPrefs();
        if (PreferenceHelper.getBoolean("isMyEvent", false)) {
            // Shows the spinner before the request starts; the second argument is ignored while
            // loading.
            myAgendaStateListener.onMyAgendaStateChanged(true, false);
            EventLevelService.EventLevelAPI api = EventLevelService.getApi(this);
            getSessionPrefs();
            String userName = PreferenceHelper.getString("USER_NAME", "");
            getSessionPrefs();
            String password = PreferenceHelper.getString("PASSWORD", "");
            getSessionPrefs();
            api.addRemoveMyAgenda(userName, password, PreferenceHelper.getInt("CONFERENCE_ID", 0),
                    agendaEvent.getSessionId()).enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {

                    if (response.isSuccessful()) {
                        CommonResponseModel commonResponse = response.body();
                        // The model is updated as well, so setRefreshResult later reports the
                        // server's answer.
                        agendaEvent.setIsInPersonalAgenda(commonResponse.isResponseCode());
                        myAgendaStateListener.onMyAgendaStateChanged(false, commonResponse.isResponseCode());
                    } else {
                        myAgendaStateListener.onMyAgendaStateChanged(false, false);
                    }

                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    myAgendaStateListener.onMyAgendaStateChanged(false, false);
                }
            });
        } else {
            // The id is stored as a string; Integer.valueOf throws NumberFormatException if it is
            // not numeric.
            if (!AppUtils.isEmpty(eventInfoResults.get(0).getMeraEventId()) && !eventInfoResults.get(0).isIsMyEventOrCommunity()) {
                SessionHelper.getInstance().openEvent(this, Integer.valueOf(eventInfoResults.get(0).getMeraEventId()));
            }
        }
    }

    /**
     * Hands the session id and its current personal-agenda flag back to the starting activity. It
     * is called from onBackPressed, so the toolbar Up button reports the result too.
     */
    private void setRefreshResult() {
        Intent result = new Intent();
        result.putExtra("KeyRefreshAgenda", agendaEvent.isIsInPersonalAgenda());
        result.putExtra("SessionId", agendaEvent.getSessionId());
        setResult(RESULT_OK, result);
    }


    /**
     * Below methods are implemented for resolve the UI issues
     */


    public void bindAgenda(AgendaEventModel agendaEvent) {
        if (null != agendaEvent) {
            String agendaTitle;
            // The session name is appended in brackets only for one specific app name; for
            // example, title Keynote and session S1 give "Keynote [S1] ".
            if (getString(R.string.app_name).equals("Interspeech 2018")) {
                agendaTitle = agendaEvent.getTitle() + " [" + agendaEvent.getSessionName() + "] ";
            } else {
                agendaTitle = agendaEvent.getTitle();
            }
            textBinder.bindText(mTextViewSeesionTitle, null, agendaTitle, null);
            textBinder.bindText(mTextViewConferenceName, null, agendaEvent.getConferenceName(), null);

            // formatDate converts the session date between the two patterns. If parsing fails, the
            // date row is left as it was.
            try {
                textBinder.bindText(
                        mTextViewAgendaDate,
                        mTextViewAgendaDateIcon,
                        AppUtils.formatDate(agendaEvent.getSessionDate(), "dd-MMM-yyyy", "dd-MM-yyyy"),
                        getString(R.string.date_icon_ttf));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Because of the " - " separator, this string is never empty, so the time row is
            // always shown.
            textBinder.bindText(mTextViewAgendaTime, mTextViewTimeIcon, agendaEvent.getStartTime() + " - " + agendaEvent.getEndTime(), getString(R.string.time_icon_ttf));
            textBinder.bindText(mTextViewAgendaLocation, mTextViewAgendaLocationIcon, agendaEvent.getLocation(), getString(R.string.location_icon_ttf));
            textBinder.bindText(mTextViewAgendaDescription, null, agendaEvent.getSummary(), null);

            // Sets the initial toggle look from the model without a spinner. The icon font here is
            // size 20, against 22 in the state listener.
            if (agendaEvent.isIsInPersonalAgenda()) {
                mImageViewMyAgendaIcon.setImageDrawable(getDrawable(R.drawable.ic_check_circle_blue_grey_700_18dp));
                AppUtils.setIconFont(this, mTextViewMyAgendaIcon, R.font.icomoon, 20, R.color.colorPrimary, getString(R.string.my_agenda_selected_icon_ttf));
                mTextViewMyAgendaText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                mImageViewMyAgendaIcon.setImageDrawable(getDrawable(R.drawable.ic_add_circle_outline));
                AppUtils.setIconFont(this, mTextViewMyAgendaIcon, R.font.icomoon, 20, R.color.colorSecondaryText, getString(R.string.my_agenda_unselected_icon_ttf));
                mTextViewMyAgendaText.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
            }

            if (!AppUtils.isEmpty(agendaEvent.getSummary())) {
                // Trims the summary to two lines with a View More link; this runs after textBinder
                // has already set the HTML text.
                ReadMoreHelper.makeReadMore(mTextViewAgendaDescription, 2, "View More", true);
                mTextViewAgendaDescription.setVisibility(View.VISIBLE);
            } else {
                mTextViewAgendaDescription.setVisibility(View.GONE);
            }

            // The heading also needs a non-empty speaker string resource, so a build can hide the
            // heading by blanking that string while the speaker cards still show.
            if ((agendaEvent.getSpeakers().size() > 0) && !AppUtils.isEmpty(getString(R.string.speaker))) {
                mTextViewSpeakerTitle.setVisibility(View.VISIBLE);
            } else {
                mTextViewSpeakerTitle.setVisibility(View.GONE);
            }

            if (agendaEvent.getSpeakers().size() > 0) {
                mCarViewSpeakersLayout.setVisibility(View.VISIBLE);
            } else {
                mCarViewSpeakersLayout.setVisibility(View.GONE);
            }
        }
        mSwipeRefreshLayoutAgendaDetail.setRefreshing(false);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Only the paper link view in a sub-session row is handled: an empty link is ignored, and
        // any other link opens as a web page.
        switch (view.getId()) {
            case R.id.text_view_sub_session_paper_link: {
                if (!AppUtils.isEmpty(agendaEvent.getSubSessions().get(position).getPaperLink())) {
                    AppUtils.openWebPage(this, agendaEvent.getSubSessions().get(position).getPaperLink());
                }
            }
            break;
        }
    }

    /**
     * Below methods are implemented for resolve the click events
     */

    @OnClick({R.id.linear_layout_my_agenda, R.id.location_id})

    void clickEvents(View v) {
        switch (v.getId()) {
            case R.id.linear_layout_my_agenda: {
                toggleMyAgenda();
            }
            break;

            case R.id.location_id: {
                // Launches a map for the session's location string as stored in the model.
                MapLauncher.getInstance().launchMap(this, agendaEvent.getLocation());
            }
            break;
        }
    }

    /**
     * override methods  implemented for resolve the lifecycle methods
     */

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, otherwise the
        // caller would not receive it.
        setRefreshResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_detail);
        // The views must be bound before the toolbar and listeners below use them; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);

        mToolbar.setTitle("Agenda Detail");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        extras = getIntent().getExtras();
        if (extras != null) {
            // The session arrives as a Parcelable under the key Id. Without extras it stays null,
            // which bindAgenda and bindSpeakers tolerate.
            agendaEvent = extras.getParcelable("Id");
        }

        mSwipeRefreshLayoutAgendaDetail.setOnRefreshListener(this);
        eventInfoResults = getRealmManager().findAll(EventInfoModel.class);

        // Submits only when the value differs from the model's rating; a half-star value such as
        // 3.5 is rounded to 4 before sending. Without a connection nothing is sent.
        mRatingBarSession.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating != agendaEvent.getRating()) {
                if (isNetworkConnected(true)) {
                    submitRating(Math.round(rating));
                } else {
                    isNetworkConnected(false);
                }
            }

        });

        // The first feature option returned for 7 controls the Q&A button, which appears only when
        // that option is both a menu feature and marked to show.
        if (getEventFeatureOptions(7).get(0).isIsMenuFeature() &&
                getEventFeatureOptions(7).get(0).isIsShow()) {
            mAppCompatButtonAskQA.setVisibility(View.VISIBLE);
            mAppCompatButtonAskQA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The Q&A screen receives the feature id, the session date converted to
                        // the other pattern, and the session title. If the date cannot be parsed,
                        // nothing is started.
                        startActivity(EventLevelActivity.newIntent(SelvelorApp.getAppContext())
                                .putExtra("KeyFeatureId", getEventFeatureOptions(7).get(0).getEventFeatureMasterID())
                                .putExtra("Session_Date", AppUtils.formatDate(agendaEvent.getSessionDate(), "M/dd/yyyy", "dd-MM-yyyy"))
                                .putExtra("Session_Title", agendaEvent.getTitle()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        bindAgenda(agendaEvent);
        bindSpeakers(agendaEvent);
        bindSubSessions(agendaEvent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this point, any late network callbacks depend on the isDestroyed check in the
        // agenda listener.
        unbinder.unbind();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar goes through onBackPressed, so the activity result is set the same way
        // as for the back key.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
            }
            break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // Each of these binders turns the refresh spinner off, so the gesture ends as soon as
        // binding finishes.
        bindAgenda(agendaEvent);
        bindSpeakers(agendaEvent);
        bindSubSessions(agendaEvent);
    }

    /**
     * Below methods are implemented for the Interface Implementation
     */

    @FunctionalInterface
    interface TextBinder {
        /**
         * iconString is used only when string is non-empty and iconView is present.
         */
        void bindText(TextView textView, @Nullable TextView iconView, String string, String iconString);
    }

    @FunctionalInterface
    interface ToggleStateListener {
        /**
         * toggleState means a request is in progress; newState is read only when toggleState is
         * false.
         */
        void onMyAgendaStateChanged(boolean toggleState, boolean newState);
    }

}
