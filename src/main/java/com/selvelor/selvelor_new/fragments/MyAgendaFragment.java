/*
 * Shows the signed-in user's personal agenda for a conference: the cached sessions flagged as in
 * the personal agenda, grouped under their session dates. The list is always rebuilt from two live
 * Realm result sets that onViewCreated assigns, so that call has to come before any showMyAgenda.
 * When the cache is empty, or on pull-to-refresh with a network, the full agenda is fetched,
 * written into Realm off the main thread, and then the list is rebuilt. Toggling a row's icon asks
 * the server to add or remove the session and copies its answer into both the cache and the icon.
 * Returning from the detail screen copies that screen's result into the cached flag the same way.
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
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.adapters.EventLevelAgendaFragmentAdapter;
import com.selvelor.selvelor_new.listener.AgendaItemListener;
import com.selvelor.selvelor_new.network.response.AgendaDatesEventModel;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.selvelor_new.network.response.CommonResponseModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.SessionHelper;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyAgendaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AgendaItemListener {

	/**
	 * The arguments bundle is empty, and the fragment reads no arguments.
	 */
	public static MyAgendaFragment newInstance() {
		Bundle args = new Bundle();
		MyAgendaFragment fragment = new MyAgendaFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.text_view_message_event_agenda)
	TextView mTextViewMessage;
	@BindView(R.id.event_agenda_progress_bar)
	ContentLoadingProgressBar mContentLoadingProgressBar;
	@BindView(R.id.recycler_view_event_agenda)
	RecyclerView mRecyclerViewAgenda;
	@BindView(R.id.swipe_refresh_agenda_id)
	SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * setUpList runs from onViewCreated and again the first time the page becomes visible. This
	 * flag limits the visibility path to one run.
	 */
	private boolean isInitialized = false;
	private RealmResults<AgendaEventModel> agendaEvents;
	private RealmResults<AgendaDatesEventModel> agendaDates;
	private EventLevelAgendaFragmentAdapter adapter;
	private List<AgendaEventModel> agendaList;
	/**
	 * Session id returned by the detail screen, used to find the cached row to update.
	 */
	private int selectedSessionId;

	/**
	 * Only users with the isMyEvent preference reach the server. Whatever the server answers
	 * becomes the new in-agenda state: a true response code shows the check icon and stores true.
	 * Other users get the not-registered message and their hidden icon back.
	 */
	private void toggleMyAgenda(final AgendaEventModel agendaEvent, final View view, ViewGroup container, int position) {
		final ProgressBar bar = AppUtils.addProgressBar(getBaseActivity(), container, 2);
		if (getPreferenceHelper().getBoolean("isMyEvent", false)) {
			EventLevelService.EventLevelAPI api = EventLevelService.getApi(getBaseActivity());
			Call<CommonResponseModel> call = api.addRemoveMyAgenda(
					getPreferenceHelper().getString("USER_NAME", ""),
					getPreferenceHelper().getString("PASSWORD", ""),
					getPreferenceHelper().getInt("CONFERENCE_ID", 0),
					agendaEvent.getSessionId());

			// Retrofit runs these callbacks on the main thread, so the synchronous Realm
			// transaction below runs there too.
			call.enqueue(new Callback<CommonResponseModel>() {
				@Override
				public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
					if (response.isSuccessful()) {
						bar.setVisibility(View.GONE);
						final CommonResponseModel responseModel = response.body();
						getRealm().executeTransaction(new Realm.Transaction() {
							@Override
							public void execute(Realm realm) {
								AgendaEventModel agendaEventModel = realm.where(AgendaEventModel.class)
										.equalTo("SessionId", agendaEvent.getSessionId()).findFirst();
								// The cached row takes the server's answer, so a later
								// showMyAgenda filters by the same state the icon shows. A refresh
								// may have emptied the cache meanwhile; its reload brings that state.
								if (agendaEventModel != null) {
									agendaEventModel.setIsInPersonalAgenda(responseModel.isResponseCode());
									realm.copyToRealmOrUpdate(agendaEventModel);
								}
							}
						});
						setAgendaIcon(responseModel.isResponseCode(), view);
					} else {
						bar.setVisibility(View.GONE);
						// Retrofit leaves body() null for unsuccessful responses, so this normally
						// shows the add icon.
						setAgendaIcon(response.body() != null && response.body().isResponseCode(), view);
					}
				}

				@Override
				public void onFailure(Call<CommonResponseModel> call, Throwable t) {
					bar.setVisibility(View.GONE);
					// On a network failure the icon falls back to the add outline, whatever state
					// the session had before.
					setAgendaIcon(false, view);
				}
			});
		} else {
			bar.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
			showMessage(getString(R.string.not_registered));
		}
	}

	/**
	 * The view must be an ImageView. It is made visible on every path because onAgendaToggle hid
	 * it before the request.
	 */
	private void setAgendaIcon(boolean isInPersonalAgenda, View view) {
		if (isInPersonalAgenda) {
			((ImageView) view).setImageDrawable(view.getContext().getDrawable(R.drawable.ic_check_circle_blue_grey_700_18dp));
		} else {
			((ImageView) view).setImageDrawable(view.getContext().getDrawable(R.drawable.ic_add_circle_outline));
		}
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Network callbacks can arrive after the fragment is detached, so nothing is touched unless it
	 * is still added. This also stops the swipe-refresh spinner.
	 */
	public void showErrorMessage(String message) {
		if(!isAdded()){
			return;
		}
		mSwipeRefreshLayout.setRefreshing(false);
		mContentLoadingProgressBar.hide();
		mContentLoadingProgressBar.setVisibility(View.GONE);
		mRecyclerViewAgenda.setVisibility(View.GONE);
		mTextViewMessage.setVisibility(View.VISIBLE);
		mTextViewMessage.setText(message);
	}

	/**
	 * Cached rows are shown without a network call; only an empty cache triggers a fetch.
	 */
	private void setUpList() {
		mRecyclerViewAgenda.setLayoutManager(new LinearLayoutManager(getBaseActivity
														   ()));
		mRecyclerViewAgenda.setItemAnimator(new DefaultItemAnimator());
		if (agendaEvents != null && agendaEvents.size() > 0) {
			showMyAgenda();
		} else {
			loadAgenda();
		}
	}

	/**
	 * With no network, the cached list is shown instead. Users without the isMyEvent preference
	 * get the no-agenda message and the restricted-access handling.
	 */
	private void loadAgenda() {
		if (isNetworkEnabled(true)&& isAdded()) {
			showLoading();
			if (getPreferenceHelper().getBoolean("isMyEvent", false)) {
				EventLevelService.EventLevelAPI api = EventLevelService.getApi(getBaseActivity());
				Call<JsonElement> call = api.getAgenda(getPreferenceHelper().getString("USER_NAME", ""),
						getPreferenceHelper().getString("PASSWORD", ""),
						getPreferenceHelper().getInt("CONFERENCE_ID", 0));
				call.enqueue(new Callback<JsonElement>() {
					@Override
					public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
						String agendaMessage;
						if (response.isSuccessful()) {
							JsonElement jsonElement = response.body();
							// The response is cached only when it is a JSON object whose
							// SessionDates and Agenda entries are both non-null. Any other body
							// shows the no-agenda message.
							if (jsonElement != null && jsonElement.isJsonObject() && !jsonElement.getAsJsonObject().get("SessionDates").isJsonNull() && !jsonElement.getAsJsonObject().get("Agenda").isJsonNull()) {
								final JsonArray sessionDates = jsonElement.getAsJsonObject().getAsJsonArray("SessionDates");
								final JsonArray agendaArray = jsonElement.getAsJsonObject().getAsJsonArray("Agenda");
								// Parsing and writing run on a background thread. OnSuccess comes
								// back afterwards and rebuilds the list from the live results,
								// which by then hold the new rows.
								getRealm().executeTransactionAsync(new Realm.Transaction() {
									@Override
									public void execute(Realm realm) {
										// Wrap each raw date string into an object indexed by its position
										JsonArray sessionDatesNew = new JsonArray();
										// The raw date strings are numbered by position. For
										// example, ["d0","d1"] becomes
										// [{Id:0,SessionDate:"d0"},{Id:1,SessionDate:"d1"}].
										for (int i = 0; i < sessionDates.size(); i++) {
											JsonObject sessionDateObject = new JsonObject();
											sessionDateObject.addProperty("Id", i);
											sessionDateObject.addProperty("SessionDate", sessionDates.get(i).getAsString());
											sessionDatesNew.add(sessionDateObject);
										}
										Type typeAgenda = new TypeToken<List<AgendaEventModel>>() {
										}.getType();
										agendaList = new Gson().fromJson(agendaArray, typeAgenda);
										realm.createOrUpdateAllFromJson(AgendaEventModel.class, String.valueOf(agendaArray));
										realm.createOrUpdateAllFromJson(AgendaDatesEventModel.class, String.valueOf(sessionDatesNew));
									}
								}, new Realm.Transaction.OnSuccess() {
									@Override
									public void onSuccess() {
										showMyAgenda();
									}
								}, new Realm.Transaction.OnError() {
									@Override
									public void onError(Throwable error) {
										// A failed write is only logged. No message is shown and
										// the list is not rebuilt.
										Logger.log("Agenda Realm Failed %s", error);

									}
								});
								// Returning here skips showErrorMessage below, because the success
								// path ends in showMyAgenda.
								return;
							} else {
								agendaMessage = getSafeString(R.string.no_agenda);
							}

						} else {
							agendaMessage = ErrorUtils.getErrorMessage(response, getActivity());
						}

						showErrorMessage(agendaMessage);
					}

					@Override
					public void onFailure(Call<JsonElement> call, Throwable t) {
						showErrorMessage(getSafeString(R.string.no_agenda));
					}
				});
			} else {
				showErrorMessage(getSafeString(R.string.no_agenda));
				SessionHelper.getInstance().handleRestrictedAccess(getBaseActivity());
			}
		} else {
			showMyAgenda();
		}
	}

	/**
	 * Keeps only the events flagged as in the personal agenda. For each one it scans the cached
	 * dates for a matching SessionDate and records that date string once. For example, agenda
	 * events on d1, d1 and d2 give the dates [d1, d2], in order of first appearance.
	 */
	private void showMyAgenda() {
		if(!isAdded()){
			return;
		}
		// Collect the personal agenda items and their distinct session dates
		List<AgendaEventModel> agendaEventModelList = new ArrayList<>();
		JsonArray agendaDatesNew = new JsonArray();
		for (int i = 0; i < agendaEvents.size(); i++) {
			if (agendaEvents.get(i).isIsInPersonalAgenda()) {
				agendaEventModelList.add(agendaEvents.get(i));
				for (int j = 0; j < agendaDates.size(); j++) {
					if (agendaDates.get(j).getSessionDate().equals(agendaEvents.get(i).getSessionDate())) {
						if (!(agendaDatesNew != null && agendaDatesNew.size() > 0 &&
								agendaDatesNew.contains(new JsonPrimitive(agendaDates.get(j).getSessionDate())))) {
							agendaDatesNew.add(agendaDates.get(j).getSessionDate());
						}
					}
				}
			}
		}
		if (agendaEventModelList != null && agendaEventModelList.size() > 0) {
			// A new adapter is built on every rebuild, so row state depends only on the current
			// cache.
			adapter = new EventLevelAgendaFragmentAdapter(getBaseActivity(), agendaDatesNew, agendaEventModelList, null, this);
			mRecyclerViewAgenda.setNestedScrollingEnabled(false);
			mRecyclerViewAgenda.setAdapter(adapter);
			showAgendaList();
		} else {
			showErrorMessage(getSafeString(R.string.no_my_agenda));
		}

	}


	/**
	 * There is no isAdded guard here; the only caller has already checked isAdded.
	 */
	private void showLoading() {
		mContentLoadingProgressBar.show();
		mTextViewMessage.setVisibility(View.GONE);
		mRecyclerViewAgenda.setVisibility(View.GONE);
	}

	private void showAgendaList() {
		if(!isAdded()){
			return;
		}
		mSwipeRefreshLayout.setRefreshing(false);
		mContentLoadingProgressBar.hide();
		mTextViewMessage.setVisibility(View.GONE);
		mRecyclerViewAgenda.setVisibility(View.VISIBLE);
	}

	/**
	 * Deletes both cached tables asynchronously. The live results become empty once the delete
	 * commits, until the following load writes new rows.
	 */
	private void clearAgendaCache() {
		getRealm().executeTransactionAsync(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				realm.delete(AgendaEventModel.class);
				realm.delete(AgendaDatesEventModel.class);
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_event_level_agenda;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the one onItemClick uses to start the detail screen.
		if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
			// The detail screen's KeyRefreshAgenda extra becomes the session's new in-agenda
			// state.
			final boolean isAgendaRefresh = data.getExtras().getBoolean("KeyRefreshAgenda");
			selectedSessionId = data.getExtras().getInt("SessionId");
			getRealm().executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					AgendaEventModel agendaEventModel = realm.where(AgendaEventModel.class)
							.equalTo("SessionId", selectedSessionId).findFirst();
					agendaEventModel.setIsInPersonalAgenda(isAgendaRefresh);
					realm.copyToRealmOrUpdate(agendaEventModel);
				}
			});
			// The list is rebuilt from agendaEvents, so a session taken out of the agenda leaves it.
			showMyAgenda();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// These results are live. showMyAgenda relies on them updating after async writes.
		agendaEvents = getDataManager().findAll(AgendaEventModel.class);
		agendaDates = getDataManager().findAll(AgendaDatesEventModel.class);
		setUpList();
	}

	@Override
	public void onItemClick(View view, int position, AgendaEventModel agendaModel) {
		startActivityForResult(new Intent(getBaseActivity(), AgendaDetailActivity.class)
				.putExtra("Id", agendaModel), 1);
	}

	@Override
	public void onAgendaToggle(View view, ViewGroup container, int position, AgendaEventModel agendaModel) {
		// The icon stays hidden while the request is pending. Every outcome of toggleMyAgenda
		// makes it visible again.
		view.setVisibility(View.GONE);
		if (isNetworkEnabled(false)) {
			toggleMyAgenda(agendaModel, view, container, position);
		} else {
			view.setVisibility(View.VISIBLE);
			showMessage(getString(R.string.internet_connection_not_available));
		}
	}

	@Override
	public void onRefresh() {
		if (isNetworkEnabled(true)) {
			clearAgendaCache();
			loadAgenda();
		} else {
			showMyAgenda();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only the first visible hint triggers setUpList; later hints do nothing.
		if (isVisibleToUser && !isInitialized) {
			setUpList();
			isInitialized = true;
		}

	}
}
