/*
 * Shows an event's About screen: banner, HTML description with an expand toggle, date range, venue
 * and a ticket button, plus optional agenda and news-feed previews. onViewCreated starts the
 * agenda and news-feed requests when their feature options allow, and waits for the first layout
 * pass before reading the "About" parcel into eventInfo and filling the views. Each request adds
 * its own progress bar, and its callback then either fills a RecyclerView or hides the section,
 * checking isAdded first because replies can arrive after the fragment is detached. Clicks reach
 * onClick through the binding class, which either acts locally or forwards a section number to the
 * listener given to newInstance.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.adapters.EventLevelHomeAgendaAdapter;
import com.selvelor.selvelor_new.adapters.EventLevelHomeNewsFeedAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.EventLevelNewsFeedModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.network.service.EventNewsFeedService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ExpandCollapseTextView;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.selvelor_new.utils.tagipediautils.MapLauncher;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * Displays the event related data
 */

public class EventLevelAboutFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    @BindView(R.id.swipe_refresh_about)
    SwipeRefreshLayout mSwipeRefreshLayoutAbout;
    @BindView(R.id.image_view_banner)
    ImageView mImageViewBanner;
    @BindView(R.id.text_view_about)
    TextView mTextViewAbout;
    @BindView(R.id.card_view_about_container)
    ViewGroup mCardViewAbout;
    @BindView(R.id.linear_layout_newsfeed_container)
    LinearLayout mLinearLayoutNewsFeedContainer;
    @BindView(R.id.linear_layout_agenda_container)
    LinearLayout mLinearLayoutAgendaContainer;
    @BindView(R.id.text_view_label_date_and_time)
    TextView mTextViewLabelDateTime;
    @BindView(R.id.text_view_date_and_time)
    TextView mTextViewDateTime;
    @BindView(R.id.text_view_label_venue)
    TextView mTextViewLabelVenue;
    @BindView(R.id.text_view_venue)
    TextView mTextViewVenue;
    @BindView(R.id.recycler_view_home_agenda)
    RecyclerView mRecyclerViewHomeAgenda;
    @BindView(R.id.recycler_view_home_newsfeed)
    RecyclerView mRecyclerViewHomeNewsFeed;
    @BindView(R.id.book_ticket)
    Button mButtonBookTicket;
    @BindView(R.id.card_view_newsfeed_container)
    CardView mCardViewNewsFeedContainer;
    @BindView(R.id.card_view_agenda_container)
    CardView mCardViewAgendaContainer;
    @BindView(R.id.card_view_date_time_venue_container)
    CardView mCardViewDateTimeVenueContainer;
    @BindView(R.id.button_expand_collapesed)
    Button mButtonExpandCollapse;
    @BindView(R.id.button_agenda)
    Button mButtonAgenda;
    @BindView(R.id.button_newsfeed)
    Button mButtonNewsFeed;
    /**
     * Filled from the "Agenda" array of the agenda reply; showAgenda hands it to the adapter and
     * onItemClick indexes into it by row position, so it stays null until a reply has been parsed.
     */
    private List<AgendaEventModel> agendaEvents;
    /**
     * Read from the "About" parcelable inside the global layout callback; populateEventInfo,
     * onClick and addEventToCalendar all dereference it, so they rely on that callback having run.
     */
    private EventInfoModel eventInfo;
    /**
     * Receives section clicks from the agenda and news-feed buttons; it is set only through
     * newInstance, and while it is null those buttons do nothing.
     */
    private ItemClickListener listener;
    /**
     * Cached in onViewCreated so the deferred layout callback can read the event parcel from it.
     */
    private Bundle arguments;

    /**
     * The arguments are expected to carry the event under the key "About", while the click
     * listener is kept directly on the instance rather than in the bundle.
     */
    public static EventLevelAboutFragment newInstance(Bundle bundle, ItemClickListener itemClickListener) {
        EventLevelAboutFragment fragment = new EventLevelAboutFragment();
        fragment.setArguments(bundle);
        fragment.listener = itemClickListener;
        return fragment;
    }

    /**
     * Populate event info to the views
     */
    private void populateEventInfo() {
        // When the banner URL is empty, the placeholder drawable's resource id is passed as a
        // string, so one loader call covers both cases.
        AppUtils.loadImage(getContext(), ((AppUtils.isEmpty(AppUtils.getImageUrl(eventInfo.getConferenceBanner()))) ?
                String.valueOf(R.drawable.ic_placeholder_24dp) : AppUtils.getImageUrl(eventInfo.getConferenceBanner())),
                mImageViewBanner, 0,0,false);
        // An empty description leaves the text view untouched and hides the expand button.
        if (!AppUtils.isEmpty(eventInfo.getDescription())) {
            // Android N and later take an explicit parse flag; older releases only offer the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTextViewAbout.setText(Html.fromHtml(eventInfo.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                mTextViewAbout.setText(Html.fromHtml(eventInfo.getDescription()));
            }
            // The expand button is offered only when the text reports more than three lines;
            // shorter text hides it.
            mTextViewAbout.setLines(10);
            if (mTextViewAbout.getLineCount() > 3)
                mButtonExpandCollapse.setVisibility(View.VISIBLE);
            else
                mButtonExpandCollapse.setVisibility(View.GONE);
        } else {
            mButtonExpandCollapse.setVisibility(View.GONE);
        }

        mTextViewLabelDateTime.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFontIconDrawable(getBaseActivity(), (getString(R.string.string_date_time)), 20, R.color.colorBlack), null, null, null);
        try {
            // Start and end dates arrive as dd-MM-yyyy and are reformatted as dd MMM 'yy, where
            // the doubled quote prints a literal apostrophe. If either date fails to parse, the
            // whole line is skipped and the previous text stays.
            mTextViewDateTime.setText(getString(R.string.string, ("From " + AppUtils.formatDate(eventInfo.getStartDate(), "dd MMM ''yy", "dd-MM-yyyy") + " To " + AppUtils.formatDate(eventInfo.getEndDate(), "dd MMM ''yy", "dd-MM-yyyy"))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTextViewLabelVenue.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFontIconDrawable(getBaseActivity(), (getString(R.string.string_venue)), 20, R.color.colorBlack), null, null, null);
        mTextViewVenue.setText(getString(R.string.string, eventInfo.getLocation()));
        // The ticket button is hidden for the user's own event or community, and whenever there is
        // no MeraEventId to build the payment link from.
        if (eventInfo.isIsMyEventOrCommunity() || AppUtils.isEmpty(eventInfo.getMeraEventId()))
            mButtonBookTicket.setVisibility(View.GONE);
        else
            mButtonBookTicket.setVisibility(View.VISIBLE);

    }

    /**
     * Makes the agenda list visible, removes the section's progress bar and attaches a fresh
     * adapter over agendaEvents. This fragment is the adapter's click listener, so row taps come
     * back through onItemClick.
     */
    private void showAgenda(ProgressBar progressBar) {
        // Network callbacks can land after the fragment is detached, when its context and views
        // can no longer be used.
        if (!isAdded())
            return;
        mRecyclerViewHomeAgenda.setVisibility(View.VISIBLE);
        mLinearLayoutAgendaContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // set up the RecyclerView
        mRecyclerViewHomeAgenda.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerViewHomeAgenda.setItemAnimator(new DefaultItemAnimator());
        EventLevelHomeAgendaAdapter adapter = new EventLevelHomeAgendaAdapter(getContext(), agendaEvents);
        adapter.setItemClickListener(this);
        // Nested scrolling is turned off so the list scrolls with the outer page instead of on its
        // own.
        mRecyclerViewHomeAgenda.setNestedScrollingEnabled(false);
        mRecyclerViewHomeAgenda.setAdapter(adapter);
    }


    /**
     * Only the progress bar and the shortcut button are hidden here; the agenda card keeps
     * whatever visibility onViewCreated gave it.
     */
    private void hideAgendaSection(ProgressBar progressBar) {
        if (!isAdded())
            return;
        progressBar.setVisibility(View.GONE);
        mButtonAgenda.setVisibility(View.GONE);
    }

    private void showNewsFeed(ProgressBar progressBar, EventLevelNewsFeedModel eventLevelNewsFeedModel) {
        if (!isAdded())
            return;
        // An empty feed list is treated like a failed request and hides the whole news-feed card.
        if (eventLevelNewsFeedModel.getServiceFeeds().size() > 0) {
            progressBar.setVisibility(View.GONE);
            mLinearLayoutNewsFeedContainer.setVisibility(View.VISIBLE);
            // set up the RecyclerView
            mRecyclerViewHomeNewsFeed.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerViewHomeNewsFeed.setItemAnimator(new DefaultItemAnimator());
            EventLevelHomeNewsFeedAdapter adapter = new EventLevelHomeNewsFeedAdapter(getContext(), eventLevelNewsFeedModel.getServiceFeeds());
            adapter.setItemClickListener(this);
            mRecyclerViewHomeNewsFeed.setNestedScrollingEnabled(false);
            mRecyclerViewHomeNewsFeed.setAdapter(adapter);
        } else {
            hideNewsFeed(progressBar);
        }
    }

    /**
     * Unlike the agenda case, this hides the entire news-feed card as well as its button.
     */
    private void hideNewsFeed(ProgressBar progressBar) {
        if (!isAdded())
            return;
        progressBar.setVisibility(View.GONE);
        mCardViewNewsFeedContainer.setVisibility(View.GONE);
        mButtonNewsFeed.setVisibility(View.GONE);
    }

    /**
     * Load the agenda of the event
     */

    private void loadAgenda() {
        // The progress bar is added to the agenda card and captured by both callbacks, each of
        // which removes it on its own path. The inner container stays hidden until data arrives.
        ProgressBar progressBar = AppUtils.addProgressBar(getBaseActivity(), mCardViewAgendaContainer, 1);
        mLinearLayoutAgendaContainer.setVisibility(View.GONE);

        EventLevelService.EventLevelAPI eventLevelAPI = EventLevelService.getApi(getBaseActivity());

        // Credentials and the conference id come from stored preferences; missing values fall back
        // to an empty string and 0.
        String userName = PreferenceHelper.getString("USER_NAME", "");
        String password = PreferenceHelper.getString("PASSWORD", "");
        eventLevelAPI.getAgenda(userName,
                password,
                PreferenceHelper.getInt("CONFERENCE_ID", 0))
                .enqueue(new Callback<JsonElement>() {

                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            JsonElement jsonElement = response.body();
                            // Only an array-valued "Agenda" member is parsed; any other value
                            // hides the section.
                            if (jsonElement.getAsJsonObject().get("Agenda").isJsonArray()) {
                                JsonArray jsonArray = jsonElement.getAsJsonObject().getAsJsonArray("Agenda");
                                // The TypeToken subclass keeps the generic List element type,
                                // which Gson needs in order to build AgendaEventModel objects
                                // instead of untyped maps.
                                Type listType = new TypeToken<List<AgendaEventModel>>() {
                                }.getType();
                                agendaEvents = (new Gson().fromJson(jsonArray, listType));
                                showAgenda(progressBar);
                            } else {
                                hideAgendaSection(progressBar);
                            }
                        } else
                            hideAgendaSection(progressBar);
                    }

                    // A transport error is handled the same way as an unsuccessful HTTP status.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        hideAgendaSection(progressBar);
                    }
                });
    }

    private void loadNewsFeed() {
        ProgressBar progressBar = AppUtils.addProgressBar(getBaseActivity(), mCardViewNewsFeedContainer, 1);
        mLinearLayoutNewsFeedContainer.setVisibility(View.GONE);

        EventNewsFeedService.EventNewsFeedAPI eventLevelAPI = EventNewsFeedService.getApi(getBaseActivity());
        String userName = PreferenceHelper.getString("USER_NAME", "");
        String password = PreferenceHelper.getString("PASSWORD", "");
        eventLevelAPI.getEventNewsFeed(userName,
                password,
                PreferenceHelper.getInt("CONFERENCE_ID", 0), 0, 10).
                enqueue(new Callback<EventLevelNewsFeedModel>() {

                    @Override
                    public void onResponse(Call<EventLevelNewsFeedModel> call, Response<EventLevelNewsFeedModel> response) {
                        if (response.isSuccessful()) {
                            EventLevelNewsFeedModel eventLevelNewsFeedModel = response.body();
                            showNewsFeed(progressBar, eventLevelNewsFeedModel);
                        } else {
                            hideNewsFeed(progressBar);
                        }
                    }

                    @Override
                    public void onFailure(Call<EventLevelNewsFeedModel> call, Throwable t) {
                        hideNewsFeed(progressBar);
                    }
                });

        // This runs right after the request is queued, so the pull-to-refresh spinner stops before
        // any reply arrives; loadAgenda never touches it.
        mSwipeRefreshLayoutAbout.setRefreshing(false);
    }

    /**
     * Opens the calendar app to insert this event
     */
    private void addEventToCalendar() {

        // Dates are split on dashes into day, month and year, and each part must be numeric or
        // Integer.valueOf throws.
        String startDateArray[] = eventInfo.getStartDate().split("-");
        String endDateArray[] = eventInfo.getEndDate().split("-");

        Calendar beginCal = Calendar.getInstance();
        // Calendar months are zero-based, so month 12 is stored as 11. Only the date fields are
        // set, so the hour and minute keep the current time of day.
        beginCal.set(Integer.valueOf(startDateArray[2]), Integer.valueOf(startDateArray[1]) - 1, Integer.valueOf(startDateArray[0]));

        Calendar endCal = Calendar.getInstance();
        endCal.set(Integer.valueOf(endDateArray[2]), Integer.valueOf(endDateArray[1]) - 1, Integer.valueOf(endDateArray[0]));

        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        // The calendar entry gets the description with its HTML stripped to plain text.
        String description = Html.fromHtml(eventInfo.getDescription()).toString();
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginCal.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCal.getTimeInMillis());
        intent.putExtra(CalendarContract.Events.TITLE, eventInfo.getConferenceName());
        intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventInfo.getLocation());
        intent.putExtra(CalendarContract.Events.STATUS, 1);
        intent.putExtra(CalendarContract.Events.VISIBLE, 0);
        intent.putExtra(CalendarContract.Events.HAS_ALARM, 1);
        // ACTION_INSERT with the event item type opens a calendar app's new-event screen,
        // prefilled with these extras.
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_about;
    }

    /**
     * The binding class routes clicks from all the listed views here; a click on the about card
     * matches no case and does nothing.
     */
    @OnClick({R.id.card_view_about_container, R.id.book_ticket, R.id.button_agenda, R.id.linear_layout_venue_container, R.id.button_newsfeed, R.id.button_expand_collapesed, R.id.linear_layout_date_time_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_layout_venue_container:
                MapLauncher.getInstance().launchMap(getBaseActivity(), eventInfo.getLocation());
                break;
            case R.id.book_ticket:
                // The id string goes through Integer.valueOf before it is formatted into the
                // payment link, so it must be numeric.
                if (!AppUtils.isEmpty(eventInfo.getMeraEventId())) {
                    AppUtils.openWebPage(getBaseActivity(), getString(R.string.meraevents_payment_url, Integer.valueOf(eventInfo.getMeraEventId())));
                }
                break;
            case R.id.linear_layout_date_time_container:
                addEventToCalendar();
                break;
            case R.id.button_agenda:
                // The numbers passed on match the feature option indices that onViewCreated checks
                // for the agenda (2) and the news feed (4).
                if (null != listener)
                    listener.onItemClick(view, 2);
                break;
            case R.id.button_newsfeed:
                if (null != listener)
                    listener.onItemClick(view, 4);
                break;
            case R.id.button_expand_collapesed:
                ExpandCollapseTextView.toggle(mTextViewAbout, mButtonExpandCollapse);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Reloads both sections whatever their feature options say, then asks the host to refresh
        // the event info; the host must be an EventLevelActivity or the cast fails.
        loadAgenda();
        loadNewsFeed();
        ((EventLevelActivity) getBaseActivity()).refreshEventInfo();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Only clicks reported with the agenda container id open the detail screen, passing the
        // tapped AgendaEventModel under the key "Id"; any other view id is ignored.
        switch (view.getId()) {
            case R.id.linear_layout_agenda_container:
                startActivity(new Intent(getBaseActivity(), AgendaDetailActivity.class)
                        .putExtra("Id", agendaEvents.get(position)));
                break;

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        if (null != arguments) {
            // Populating waits for the first global layout, and the listener removes itself at
            // once so later layouts do not fill the views again.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    eventInfo = arguments.getParcelable("About");
                    populateEventInfo();
                }
            });
        }

        mSwipeRefreshLayoutAbout.setEnabled(true);
        mSwipeRefreshLayoutAbout.setOnRefreshListener(this);

        // Each section loads only when its first feature option is both shown and a menu feature,
        // so each option list must have at least one element. Otherwise the card and button keep
        // their layout visibility.
        if (getBaseActivity().getEventFeatureOptions(2).get(0).isIsShow() && getBaseActivity().getEventFeatureOptions(2).get(0).isIsMenuFeature()) {
            loadAgenda();
            mCardViewAgendaContainer.setVisibility(View.VISIBLE);
            mButtonAgenda.setVisibility(View.VISIBLE);
        }

        if (getBaseActivity().getEventFeatureOptions(4).get(0).isIsShow() && getBaseActivity().getEventFeatureOptions(4).get(0).isIsMenuFeature()) {
            loadNewsFeed();
            mCardViewNewsFeedContainer.setVisibility(View.VISIBLE);
            mButtonNewsFeed.setVisibility(View.VISIBLE);
        }
    }

}
