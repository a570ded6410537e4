/*
 * Lists upcoming and past events, opens a single event directly, and hands off to the event-level
 * screen once that event's data is stored. On view creation the upcoming list is set up first;
 * when the upcoming results are shown, the past list is set up. When online, each list's table is
 * cleared, refetched from the server and upserted into Realm. Offline, the rows already cached in
 * Realm are shown. Once both lists are shown, exactly one upcoming and zero past events triggers
 * automatic loading. Otherwise a tapped card picks the conference. The chosen id travels through
 * the CONFERENCE_ID preference to fetchEventInfo.
 */
package com.selvelor.selvelor_new.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.adapters.PastEventsAdapter;
import com.selvelor.selvelor_new.adapters.UpcomingEventsAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.network.response.AgendaDatesEventModel;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.PastEventsModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.network.service.UpComingEventsService;
import com.selvelor.selvelor_new.pojos.UpComingEventsModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.DataManager;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds views bound from its own layout plus views looked up on the host activity, such as the
 * bottom sheet, app bar and pager.
 */
public class EventFragment extends BaseFragment implements View.OnClickListener,ItemClickListener {

    @BindView(R.id.recycler_view_upcoming)
    RecyclerView mRecyclerViewUpcoming;
    @BindView(R.id.recycler_view_trending)
    RecyclerView mRecyclerViewTrending;
    @BindView(R.id.recycler_view_past)
    RecyclerView mRecyclerViewPast;
    @BindView(R.id.image_view_back_button)
    ImageView mImageViewBack;
    @BindView(R.id.linear_layout_trending)
    ViewGroup mViewGroupTrending;
    @BindView(R.id.events_navigation_layout)
    ViewGroup mViewGroupNavLayout;
    @BindView(R.id.linear_layout_upcoming)
    LinearLayout mLinearLayoutUpComingEvents;
    @BindView(R.id.linear_layout_past)
    LinearLayout mLinearLayoutPastEvents;
    @BindView(R.id.linear_layout_event_main_container)
    LinearLayout mLinearLayoutEventMainContainer;
    @BindView(R.id.linear_layout_event_container)
    LinearLayout mLinearLayoutEventContainer;
    @BindView(R.id.nested_scroll_view_event_container)
    NestedScrollView mNestedScrollViewEventContainer;
    private BottomNavigationView bottomNavigation;
    private AppBarLayout appBarLayout;
    private UpcomingEventsAdapter upcomingAdapter;
    private PastEventsAdapter pastAdapter;
    /**
     * Live Realm query results that back the two adapters; onItemClick indexes them with the
     * adapter position, so they must stay the same lists the adapters show.
     */
    private RealmResults<UpComingEventsModel> upcomingEvents;
    private RealmResults<PastEventsModel> pastEvents;
    private ViewPager viewPager;
    private DataManager realmHelper;
    /**
     * Opened lazily inside the fetch callbacks and closed in onDestroyView.
     */
    private Realm realm;
    private View bottomSheet;
   private BottomSheetBehavior bottomSheetBehavior;
    private ViewGroup.MarginLayoutParams contentLayoutParams;
    private ObjectAnimator arrowAnimator;
    private TextView eventNameView,eventDateView;
    private ProgressBar progressBar;
    /**
     * Set when back is pressed while the sheet is already collapsed, so the collapse callback
     * skips reversing the arrow animation; a drag or settle clears it.
     */
    private boolean sheetCollapsedByBack = false;
    /**
     * Stays 0 unless the theme resolves actionBarSize.
     */
    private int actionBarHeight = 0;
    private LinearLayout bottomViewLayout;


    public EventFragment(){
        //Required empty public constructor
    }

    /**
     * Arguments bundle is empty; nothing in this class reads it.
     */
    public static EventFragment newInstance() {
        Bundle args = new Bundle();
        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Horizontal list; the network check decides between a fresh fetch and the cached rows.
     */
    private void setupUpcomingList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        //Setup the recycler view
        mRecyclerViewUpcoming.setLayoutManager(linearLayoutManager);
        mRecyclerViewUpcoming.setItemAnimator(new DefaultItemAnimator());
        //check the network
        if (isNetworkEnabled(false)) {
            // Clearing before the fetch means the table holds only the latest server reply; if the
            // fetch then fails, showUpcomingEvents reads an empty table and shows no upcoming
            // events.
            getBaseActivity().getRealmManager().deleteAll(
                    UpComingEventsModel.class);
            fetchUpcomingEvents();
        } else {
            // Offline path shows whatever rows the previous successful fetch left in Realm.
            showUpcomingEvents();
        }
    }

    private void setupPastList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        //Setup the recycler view
        mRecyclerViewPast.setLayoutManager(linearLayoutManager);
        mRecyclerViewPast.setItemAnimator(new DefaultItemAnimator());
        //check the network
        if (isNetworkEnabled(false)) {
            //clear the realm table for past model
            getBaseActivity().getRealmManager().deleteAll(
                    PastEventsModel.class);
            fetchPastEvents();
        } else {
            showPastEvents();
        }
    }

    /**
     * Builds the request from the stored credentials and app name with type "Upcoming". Every
     * outcome, including success, error reply or network failure, ends in showUpcomingEvents, so
     * the past list is always set up afterwards.
     */
    private void fetchUpcomingEvents() {

        UpComingEventsModel upComingEventsModel = new UpComingEventsModel();
        upComingEventsModel.setUserName(PreferenceHelper.getString("USER_NAME", ""));
        upComingEventsModel.setPassword(PreferenceHelper.getString("PASSWORD", ""));
        upComingEventsModel.setAppName(getSafeString(R.string.appName));
        upComingEventsModel.setType("Upcoming");
        UpComingEventsService.getInstance(getBaseActivity()).getUpComingEvents(upComingEventsModel)
                .enqueue(new Callback<List<UpComingEventsModel>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Call<List<UpComingEventsModel>> call, final Response<List<UpComingEventsModel>> response) {
                        if (response.isSuccessful()) {
                            // Reopens after onDestroyView has closed and nulled it.
                            if (realm == null) {
                                realm = Realm.getDefaultInstance();
                            }
                            // The write runs on a Realm background thread, and OnSuccess comes
                            // back on the calling looper thread, so the UI update happens there.
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Upserts by primary key, replacing rows with the same key.
                                    realm.copyToRealmOrUpdate(response.body());
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    showUpcomingEvents();
                                }
                            });
                        } else {
                            Logger.error("", "Api Error");
                            showUpcomingEvents();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<UpComingEventsModel>> call, Throwable t) {
                        Logger.logFailure(t, "UpComingEventsModel API failure", call);
                        Log.e("UpComingEvents", "onFailure");
                        showUpcomingEvents();
                    }
                });
    }

    /**
     * Same request shape as the upcoming fetch with type "Past"; showPastEvents is reached only
     * after a successful write.
     */
    private void fetchPastEvents() {
        PastEventsModel pastEventsModel = new PastEventsModel();
        pastEventsModel.setUserName(PreferenceHelper.getString("USER_NAME", ""));
        pastEventsModel.setPassword(PreferenceHelper.getString("PASSWORD", ""));
        pastEventsModel.setAppName(getSafeString(R.string.appName));
        pastEventsModel.setType("Past");
        UpComingEventsService.getInstance(getBaseActivity()).getPastEvents(pastEventsModel)
                .enqueue(new Callback<List<PastEventsModel>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Call<List<PastEventsModel>> call, final Response<List<PastEventsModel>> response) {
                        if (response.isSuccessful()) {
                            if (realm == null) {
                                realm = Realm.getDefaultInstance();
                            }
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(response.body());
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    showPastEvents();
                                }
                            });
                        } else {
                            Logger.error("Api Error");
                        }
                    }


                    @Override
                    public void onFailure(Call<List<PastEventsModel>> call, Throwable t) {
                        Logger.logFailure(t, "UpComingEventsModel API failure", call);
                        Log.e("UpComingEvents", "onFailure");
                    }
                });
    }

    /**
     * The isAdded guard stops async callbacks from touching views after the fragment is detached.
     * Setting up the past list here chains the two loads, so both results exist when
     * showPastEvents runs.
     */
    private void showUpcomingEvents() {
        if (isAdded()) {
            upcomingEvents = realmHelper.findAll(UpComingEventsModel.class);
            upcomingAdapter = new UpcomingEventsAdapter(getContext(), upcomingEvents, false);
            mRecyclerViewUpcoming.setAdapter(upcomingAdapter);
            upcomingAdapter.setItemClickListener(this);
            setupPastList();
        }
    }

    /**
     * Decides the layout from both result counts. For example, 1 upcoming and 0 past marks a
     * single event, hides the navigation and auto-loads it. With 2 upcoming and 0 past, the past
     * section is hidden and the scroll container shown. With 0 upcoming and 3 past, the upcoming
     * section is hidden instead.
     */
    private void showPastEvents() {
        if (isAdded()) {
            pastEvents = realmHelper.findAll(PastEventsModel.class);
            pastAdapter = new PastEventsAdapter(getContext(), pastEvents, false);
            mRecyclerViewPast.setAdapter(pastAdapter);
            pastAdapter.setItemClickListener(this);
            if (upcomingEvents != null && upcomingEvents.size() == 1 && pastEvents.size() == 0) {
                mViewGroupNavLayout.setVisibility(View.GONE);
                // IS_SINGLE_EVENT and CONFERENCE_ID are written before loading starts, because
                // fetchEventInfo reads the id from preferences.
                PreferenceHelper.put("IS_SINGLE_EVENT", true);
                PreferenceHelper.put("CONFERENCE_ID", upcomingEvents.get(0).getConferenceId());
                showEventLoading();

            } else {
                PreferenceHelper.put("IS_SINGLE_EVENT", false);
                mViewGroupNavLayout.setVisibility(View.VISIBLE);
                if (upcomingEvents.size() == 0) {
                    mLinearLayoutUpComingEvents.setVisibility(View.GONE);
                    mNestedScrollViewEventContainer.setVisibility(View.VISIBLE);
                } else {
                    mNestedScrollViewEventContainer.setVisibility(View.VISIBLE);
                    mLinearLayoutUpComingEvents.setVisibility(View.VISIBLE);
                }

                if (pastEvents.size() == 0) {
                    mLinearLayoutPastEvents.setVisibility(View.GONE);
                    mNestedScrollViewEventContainer.setVisibility(View.VISIBLE);
                } else {
                    mNestedScrollViewEventContainer.setVisibility(View.VISIBLE);
                    mLinearLayoutPastEvents.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Shows the spinner, then waits 2000 ms before fetching. In onItemClick this delay lets the
     * lines after the call write CONFERENCE_ID before fetchEventInfo reads it. The isAdded check
     * skips the fetch if the fragment left in the meantime.
     */
    private void showEventLoading() {
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    fetchEventInfo();
                }
            }
        }, 2000);
    }

    /**
     * Clears the four event-level tables, requests the chosen conference's info, and stores it in
     * one async transaction. On success it opens EventLevelActivity.
     */
    private void fetchEventInfo() {
        // Emptying these first leaves the event-level screen seeing only the newly chosen
        // conference's data.
        getDataManager().deleteAll(EventInfoModel.class);
        getDataManager().deleteAll(EventFeatureOptionsListModel.class);
        getDataManager().deleteAll(AgendaEventModel.class);
        getDataManager().deleteAll(AgendaDatesEventModel.class);

        Map<String, String> params = new WeakHashMap<>();
        params.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
        params.put("Password", PreferenceHelper.getString("PASSWORD", ""));
        // Read as an int with default 0 when no conference has been stored.
        params.put("ConferenceId", String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
        EventLevelService.getApi(getBaseActivity())
                .getEventInfo(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();
                    if (jsonElement.isJsonObject()) {
                        try {
                            final JSONObject jsonObject = new JSONObject(jsonElement.toString());
                            getRealm().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The whole reply becomes the EventInfoModel row. Its
                                    // EventFeatureSettings array fills the option list. If that
                                    // array is missing, the JSONException is caught inside the
                                    // transaction, so the info row still commits.
                                    realm.createOrUpdateObjectFromJson(EventInfoModel.class, jsonObject.toString());
                                    try {
                                        realm.createOrUpdateAllFromJson(EventFeatureOptionsListModel.class,
                                                jsonObject.getJSONArray("EventFeatureSettings").toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    // Only the first stored row is used for the isMyEvent flag. A
                                    // missing row or value surfaces as a NullPointerException,
                                    // which is swallowed so navigation still proceeds.
                                    RealmResults<EventInfoModel> eventInfoModels = getDataManager().findAll(EventInfoModel.class);
                                    if (eventInfoModels != null && isAdded()) {
                                        try {
                                            PreferenceHelper.put("isMyEvent", eventInfoModels.get(0).isIsMyEventOrCommunity());
                                        } catch (NullPointerException npe) {
                                        }
                                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                        try {
                                            ((MainActivity) getBaseActivity()).fetchRewardPoints();
                                        } catch (NullPointerException npe) {
                                        }

                                        // Navigation happens only after the write has committed
                                        // and while the fragment is still added.
                                        startActivity(EventLevelActivity.newIntent(getBaseActivity()));
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // Non-successful reply: the spinner is hidden, the sheet collapsed, and the
                    // server's error message shown.
                    showToast(ErrorUtils.getErrorMessage(response, getContext()));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                t.printStackTrace();
            }
        });
// Runs right after enqueueing, before any reply, so the sheet is collapsed while loading. The
// error paths collapse it again.
bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    /**
     * Both the navigation layout and the back image act as back. Recording a collapsed state first
     * tells the sheet callback not to reverse the arrow for this collapse.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.events_navigation_layout:
            case R.id.image_view_back_button: {
                if (bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetCollapsedByBack = true;
                }

                getBaseActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }


    /**
     * Uses activity-level views, so the host activity's layout must contain every id looked up
     * here or the casts and calls below fail. Hides the app bar, back button and bottom
     * navigation, and zeroes the pager's bottom margin so the content fills that space. The
     * progress bar is created before the list setup starts and hidden at the end.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomNavigation = getBaseActivity().findViewById(R.id.bottom_navigation);
        appBarLayout = getBaseActivity().findViewById(R.id.appBar);
        viewPager = getBaseActivity().findViewById(R.id.view_pager);

        bottomSheet = getBaseActivity().findViewById(R.id.bottom_sheet);
        bottomViewLayout = getBaseActivity().findViewById(R.id.bottom_view_linear_layout);
        eventNameView = getBaseActivity().findViewById(R.id.text_view_event_name);
        eventDateView = getBaseActivity().findViewById(R.id.text_view_event_date);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        contentLayoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        // retrieve the ActionBar height in pixels and store it to use later
        TypedValue actionbarSize = new TypedValue();
        // The resolved dimension is converted to pixels for the current display; when unresolved
        // the value stays 0.
        if (getBaseActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, actionbarSize, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    actionbarSize.data, getResources().getDisplayMetrics());
        }
        appBarLayout.setVisibility(View.GONE);
        mImageViewBack.setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.GONE);
        contentLayoutParams.bottomMargin = 0;
        realmHelper = DataManager.getInstance();
        mImageViewBack.setOnClickListener(this);
        mViewGroupTrending.setVisibility(View.GONE);
        progressBar = AppUtils.addProgressBar(getContext(), mLinearLayoutEventContainer, 1);
        setupUpcomingList();
        mViewGroupNavLayout.setOnClickListener(this);
        bottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Only the collapsed, dragging and settling states change anything; the
                        // other states just log.
                        switch (newState) {
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                Log.d("EventFragment", "State Collapsed");
                                if (!sheetCollapsedByBack && arrowAnimator != null) {
                                    arrowAnimator.reverse();
                                }
                                break;
                            case BottomSheetBehavior.STATE_DRAGGING:
                                Log.d("EventFragment", "State Dragging");
                                sheetCollapsedByBack = false;
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                                Log.d("EventFragment", "State Expanded");
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                Log.d("EventFragment", "State Hidden");
                                break;
                            case BottomSheetBehavior.STATE_SETTLING:
                                Log.d("EventFragment", "State Settling");
                                sheetCollapsedByBack = false;
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

        progressBar.setVisibility(View.GONE);
        }

    /**
     * Upcoming cards report card_view and past cards card_view_past; the id picks which result
     * list position indexes. Loading starts only when the sheet is collapsed. The name, date and
     * CONFERENCE_ID are then set from the tapped row, within the 2000 ms delay before
     * fetchEventInfo reads the id.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.card_view:
            case R.id.card_view_past:
                if (bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_COLLAPSED) {
                    showEventLoading();
                }

                if (upcomingEvents != null && upcomingEvents.size() > 0 && v.getId() == R.id.card_view) {
                    PreferenceHelper.put("CONFERENCE_ID", upcomingEvents.get(position).getConferenceId());
                    eventNameView.setText(upcomingEvents.get(position).getConferenceName().trim().toString());

                    try {
                        // The start date is trimmed and reformatted with the two patterns. A
                        // ParseException is caught and only printed, so the date view then keeps
                        // its previous text.
                        eventDateView.setText(AppUtils.formatDate(upcomingEvents.get(position).getStartDate().trim().toString(), "dd MMM", "dd-MM-yyyy"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (pastEvents != null && pastEvents.size() > 0 && v.getId() == R.id.card_view_past) {
                    PreferenceHelper.put("CONFERENCE_ID", pastEvents.get(position).getConferenceId());
                    eventNameView.setText(pastEvents.get(position).getConferenceName().trim().toString());
                    try {
                        eventDateView.setText(AppUtils.formatDate(pastEvents.get(position).getStartDate().trim().toString(), "dd MMM", "dd-MM-yyyy"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
