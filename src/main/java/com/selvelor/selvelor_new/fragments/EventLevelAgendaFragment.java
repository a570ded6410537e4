/*
 * Shows the event's agenda sessions under their session dates, caching both in Realm and always
 * building the list from that cache. onViewCreated opens live Realm results, then loadAgenda
 * either downloads from the server when no sessions are cached or builds the adapter at once. A
 * download is written in an asynchronous Realm transaction, and only its success callback rebuilds
 * the list. Pull-to-refresh deletes both tables and downloads again when the network is up.
 * Tapping a session opens its detail screen, whose returned flag is written back to the cached
 * row, while the add icon toggles the session in the user's agenda on the server.
 */
package com.selvelor.selvelor_new.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.adapters.EventLevelAgendaFragmentAdapter;
import com.selvelor.selvelor_new.listener.AgendaItemListener;
import com.selvelor.selvelor_new.network.response.AgendaDatesEventModel;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.selvelor_new.network.response.CommonResponseModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener and as the adapter's item listener, so row taps arrive at
 * onItemClick and add-icon taps at onAgendaToggle.
 */
public class EventLevelAgendaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AgendaItemListener {

    @BindView(R.id.text_view_message_event_agenda)
    TextView mTextViewMessage;

    @BindView(R.id.event_agenda_progress_bar)
    ContentLoadingProgressBar mContentLoadingProgressBar;

    @BindView(R.id.recycler_view_event_agenda)
    RecyclerView mRecyclerViewAgenda;

    @BindView(R.id.swipe_refresh_agenda_id)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set the first time the tab becomes visible with a view, so later tab switches do not reload.
     */
    private boolean hasLoadedAgenda = false;
    /**
     * Held in a field so the Realm transaction in onActivityResult can read the id taken from the
     * result.
     */
    private int selectedSessionId;
    private List<AgendaEventModel> agendaList;
    /**
     * Replaced on every showAgendaList call; onActivityResult redraws whichever instance is
     * current.
     */
    private EventLevelAgendaFragmentAdapter adapter;

    /*Realm Results*/
    private RealmResults<AgendaDatesEventModel> dateResults;
    /**
     * Live results over every cached session and date; a refresh empties these tables and a
     * download refills them, and showAgendaList copies their contents at call time.
     */
    private RealmResults<AgendaEventModel> sessionResults;
    private RealmResults<EventInfoModel> eventInfoResults;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_agenda;
    }

    public static EventLevelAgendaFragment newInstance(){
        EventLevelAgendaFragment eventLevelAgendaFragment=new EventLevelAgendaFragment();
        // The bundle stays empty; everything the fragment needs comes from preferences and Realm.
        Bundle args = new Bundle();
        eventLevelAgendaFragment.setArguments(args);
        return eventLevelAgendaFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches onItemClick; any other result is ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            if (null != data) {
                // KeyRefreshAgenda carries the session's new in-agenda state from the detail
                // screen, and SessionId picks the cached row it applies to.
                final boolean isInPersonalAgenda = data.getExtras().getBoolean("KeyRefreshAgenda");
                selectedSessionId = data.getExtras().getInt("SessionId");
                // A synchronous transaction, so the row is updated before the adapter is told to
                // redraw.
                getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        AgendaEventModel agenda = realm.where(AgendaEventModel.class).equalTo("SessionId", selectedSessionId).findFirst();
                        agenda.setIsInPersonalAgenda(isInPersonalAgenda);

                        realm.copyToRealmOrUpdate(agenda);
                    }
                });

                // The adapter's list holds the same managed Realm sessions, so a redraw shows the
                // flag just written.
                adapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Results are opened before loadAgenda, which checks sessionResults to choose between
        // cache and network.
        eventInfoResults = getDataManager().findAll(EventInfoModel.class);
        sessionResults = getDataManager().findAll(AgendaEventModel.class);
        dateResults = getDataManager().findAll(AgendaDatesEventModel.class);

        loadAgenda();
    }

    @Override
    public void onRefresh() {
        // Offline, the cached list is rebuilt instead, which also stops the refresh spinner
        // through showAgendaContent.
        if (isNetworkEnabled(true)) {
            // Clears cached sessions and dates so the downloaded set replaces them rather than
            // merging with rows the server no longer returns.
            clearAgendaCache();
            fetchAgenda();
        } else {
            showAgendaList();
        }
    }

    // LOAD AGENDA
    private void loadAgenda() {
        // check if we have already downloaded data
        if (null == sessionResults || sessionResults.size() <= 0) {
            fetchAgenda(); // show loading and fetch
        } else {
            showAgendaList(); // show agenda from DB
        }
    }

    private void fetchAgenda() {
        // Offline fallback shows whatever is cached, which can be an empty list.
        if (!isNetworkEnabled(true)) {
            showAgendaList();
            return;
        }

        showLoading(); // show loading here

        // Credentials and conference id come from preferences, defaulting to empty strings and 0;
        // the body is read as a raw JsonElement so the two arrays can be split apart by hand.
        EventLevelService.getApi(getBaseActivity()).getAgenda(getPreferences().getString("USER_NAME", ""), getPreferences().getString("PASSWORD", ""), getPreferences().getInt("CONFERENCE_ID", 0)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // A reply can arrive after the fragment is detached, and then no view is touched;
                // otherwise an error status shows the server's error text.
                if (!response.isSuccessful() || !isAdded()) {
                    if (!isAdded()) {
                        return;
                    }

                    showAgendaMessage(ErrorUtils.getErrorMessage(response, getActivity()));
                    return;
                }

                JsonElement responseJsonObject = response.body();

                if (responseJsonObject != null && responseJsonObject.isJsonObject()) {
                    // Both SessionDates and Agenda must be non-null in the JSON; if either is null
                    // the no-agenda message is shown.
                    if (!responseJsonObject.getAsJsonObject().get("SessionDates").isJsonNull() && !responseJsonObject.getAsJsonObject().get("Agenda").isJsonNull()) {

                        final JsonArray sessionDates = responseJsonObject.getAsJsonObject().getAsJsonArray("SessionDates");
                        final JsonArray agendaJson = responseJsonObject.getAsJsonObject().getAsJsonArray("Agenda");

                        // Runs on a background Realm thread, which is why the arrays are final
                        // captures; views are touched only in onSuccess, delivered back on the
                        // calling thread.
                        getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // wrap each session date into an object with an index id
                                JsonArray newJsonArray = new JsonArray();
                                for (int i = 0; i < sessionDates.size(); i++) {
                                    JsonObject param = new JsonObject();
                                    // Example: SessionDates ["A", "B"] becomes [{Id:0,
                                    // SessionDate:"A"}, {Id:1, SessionDate:"B"}], so each date's
                                    // position in the server array is its Id.
                                    param.addProperty("Id", i);
                                    param.addProperty("SessionDate", sessionDates.get(i).getAsString());

                                    newJsonArray.add(param);
                                }

                                Type listType = new TypeToken<List<AgendaEventModel>>() {
                                }.getType();
                                agendaList = new Gson().fromJson(agendaJson, listType);

                                // createOrUpdateAllFromJson updates rows whose primary key already
                                // exists and inserts the rest.
                                realm.createOrUpdateAllFromJson(AgendaEventModel.class, String.valueOf(agendaJson));
                                realm.createOrUpdateAllFromJson(AgendaDatesEventModel.class, String.valueOf(newJsonArray));
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                showAgendaList(); // load agenda from DB
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                Logger.error("Agenda Realm Failed %s", error);
                            }
                        });

                    } else {
                        // Missing arrays and a non-object body both end in the same no-agenda
                        // message.
                        showAgendaMessage(getSafeString(R.string.no_agenda));
                        return;
                    }
                } else {
                    showAgendaMessage(getSafeString(R.string.no_agenda));
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure shows the generic no-agenda text rather than error detail, and
                // only while attached.
                if (isAdded()) {
                    showAgendaMessage(getSafeString(R.string.no_agenda));
                }
            }
        });
    }

    /**
     * Rebuilds the whole list: dates go to the adapter as a JsonArray of strings in cache order,
     * sessions as a plain list.
     */
    private void showAgendaList() {

        // Called from Realm and network callbacks that can fire after the fragment is detached.
        if (!isAdded()) {
            return;
        }

        JsonArray sessionDateArray = new JsonArray();
        for (int i = 0; i < dateResults.size(); i++) {
            sessionDateArray.add(dateResults.get(i).getSessionDate());
        }

        // Copies the current results into a fixed list for the adapter.
        List<AgendaEventModel> sessions = new ArrayList<>(sessionResults);

        mRecyclerViewAgenda.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecyclerViewAgenda.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewAgenda.setNestedScrollingEnabled(false);

        // Passes this fragment as the listener for row and icon taps.
        adapter = new EventLevelAgendaFragmentAdapter(getBaseActivity(), sessionDateArray, sessions, this, null);

        mRecyclerViewAgenda.setAdapter(adapter);

        showAgendaContent();
    }

    // SHOWS A MESSAGE
    private void showAgendaMessage(String message) {

        if (!isAdded()) {
            return;
        }

        // Stops both spinners so a first load and a pull-to-refresh end in the same message state.
        mSwipeRefreshLayout.setRefreshing(false);
        mContentLoadingProgressBar.hide();

        mRecyclerViewAgenda.setVisibility(View.GONE);
        mTextViewMessage.setText(message);
        mTextViewMessage.setVisibility(View.VISIBLE);
    }

    // SHOWS LOADING
    private void showLoading() {
        // Leaves the swipe spinner running; showAgendaMessage or showAgendaContent stops it later.
        mContentLoadingProgressBar.show();
        mTextViewMessage.setVisibility(View.GONE);
        mRecyclerViewAgenda.setVisibility(View.GONE);
    }

    // SHOWS AGENDA CONTENT
    private void showAgendaContent() {

        if (!isAdded()) {
            return;
        }

        mSwipeRefreshLayout.setRefreshing(false);
        mContentLoadingProgressBar.hide();
        mTextViewMessage.setVisibility(View.GONE);
        mRecyclerViewAgenda.setVisibility(View.VISIBLE);
    }

    private void clearAgendaCache() {

        // Asynchronous, so this returns before the tables are actually empty.
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // ---- First clean tables
                realm.delete(AgendaEventModel.class);
                realm.delete(AgendaDatesEventModel.class);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, AgendaEventModel agenda) {
        Intent intent = new Intent(getBaseActivity(), AgendaDetailActivity.class);
        // The whole session object travels under the key Id.
        intent.putExtra("Id", agenda);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only the first time the tab becomes visible once its view exists. onViewCreated
        // also calls loadAgenda, so both paths can run.
        if (isVisibleToUser && !hasLoadedAgenda && getView() != null) {
            loadAgenda();
            hasLoadedAgenda = true;
        }
    }

    @Override
    public void onAgendaToggle(final View view, final ViewGroup viewGroup, final int position, final AgendaEventModel agendaModel) {
        //handle add click
        view.setVisibility(View.GONE);
        // The icon stays hidden while the request runs; setAgendaIcon shows it again afterwards,
        // or the else branch does at once when offline.
        if (isNetworkEnabled(false)) {
            addToMyAgenda(agendaModel, view, viewGroup, position);
        } else {
            view.setVisibility(View.VISIBLE);
            showMessage(getString(R.string.internet_connection_not_available));
        }
    }

    //Toggles the session in My Agenda on the server and updates the icon with the result
    private void addToMyAgenda(final AgendaEventModel agendaModel, final View view, final ViewGroup viewGroup, int position) {

        // create loading icon
        final ProgressBar progressBar = AppUtils.addProgressBar(getBaseActivity(), viewGroup, 2);

        // Only when isMyEvent is set is the toggle sent. Otherwise the icon is reset and the
        // user is told they are not registered.
        if (getPreferences().getBoolean("isMyEvent", false)) {
            // The server toggles the session by id; the returned response code is read as the
            // session's new in-agenda state.
            EventLevelService.getApi(getBaseActivity()).addRemoveMyAgenda(
                    getPreferences().getString("USER_NAME", ""),
                    getPreferences().getString("PASSWORD", ""),
                    getPreferences().getInt("CONFERENCE_ID", 0), agendaModel.getSessionId())
                    .enqueue(new Callback<CommonResponseModel>() {
                        @Override
                        public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                            // On an error status the icon falls back to the add state unless a
                            // body with a true code came back.
                            if (!response.isSuccessful()) {
                                progressBar.setVisibility(View.GONE);
                                setAgendaIcon(response.body() != null && response.body().isResponseCode(), view);
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            final CommonResponseModel model = response.body();
                            // Synchronous write, so the cache matches the icon set right after it.
                            getRealm().executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    AgendaEventModel agenda = realm.where(AgendaEventModel.class).equalTo("SessionId", agendaModel.getSessionId()).findFirst();
                                    // The response code is taken as the session's new in-agenda
                                    // state after the toggle. A refresh may have emptied the cache
                                    // meanwhile; its reload brings the server's state.
                                    if (agenda != null) {
                                        agenda.setIsInPersonalAgenda(model.isResponseCode());
                                        realm.copyToRealmOrUpdate(agenda);
                                    }
                                }
                            });

                            setAgendaIcon(model.isResponseCode(), view);
                        }

                        @Override
                        public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            // A failed request always shows the add icon, whatever the earlier
                            // state was.
                            setAgendaIcon(false, view);
                        }
                    });
        } else {
            // Not registered: the icon is shown as not added and the spinner is removed.
            setAgendaIcon(false, view);
            progressBar.setVisibility(View.GONE);
            showMessage(getString(R.string.not_registered));
        }

    }

    /**
     * view must be the ImageView passed through onAgendaToggle; true shows the check icon, false
     * the add icon, and either way it becomes visible again.
     */
    private void setAgendaIcon(boolean isChecked, View view) {
        if (isChecked) {
            ((ImageView) view).setImageDrawable(view.getContext().getDrawable(R.drawable.ic_check_circle_blue_grey_700_18dp));
        } else {
            ((ImageView) view).setImageDrawable(view.getContext().getDrawable(R.drawable.ic_add_circle_outline));
        }
        view.setVisibility(View.VISIBLE);
    }

}
