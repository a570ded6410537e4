/*
 * Lists events from a master search result with conference name and start date. A tap first has to
 * pass the network check. It then stores the event's id in preferences, and openEvent clears
 * cached event data, fetches the event info and writes it and its feature settings to Realm in a
 * background transaction. Only after that commit does it start EventLevelActivity. The context
 * must be a BaseActivity, because both the tap handler and openEvent cast it.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.adapters.MasterSearchCompaniesAdapter.SearchItemViewHolder;
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the events found by the app-wide search: name and start date. A row opens the event the
 * way the event list does: it makes the event the current one, stores its info and features and
 * starts {@link EventLevelActivity}.
 */
public class MasterSearchEventsAdapter extends RecyclerView.Adapter<SearchItemViewHolder> {
    private Context context;
    /**
     * May be null, as may its event list; getItemCount then returns zero.
     */
    private MasterSearchModel model;

    public MasterSearchEventsAdapter(Context context, MasterSearchModel model) {
        this.context = context;
        this.model = model;
    }

    @NonNull
    @Override
    public SearchItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchItemViewHolder holder, int position) {
        holder.titleView.setText(model.getEvents().get(position).getConferenceName());
        holder.subtitleView.setText(model.getEvents().get(position).getStartDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNetworkConnected(true) gates the whole open: with no connection nothing is
                // stored or requested.
                if (((BaseActivity) context).isNetworkConnected(true)) {
                    // Must come before openEvent, which reads CONFERENCE_ID back from preferences
                    // to build the request.
                    PreferenceHelper.put("CONFERENCE_ID", model.getEvents().get(holder.getAdapterPosition()).getConferenceId());
                    openEvent();
                }
            }
        });
    }

    private void openEvent() {
        final BaseActivity activity = (BaseActivity) context;
        // Clears the previous event's info and feature options so the new event's rows replace
        // them rather than mixing with them.
        activity.getRealmManager().deleteAll(EventInfoModel.class);
        activity.getRealmManager().deleteAll(EventFeatureOptionsListModel.class);
        Map<String, String> params = new WeakHashMap<>();
        params.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
        params.put("Password", PreferenceHelper.getString("PASSWORD", ""));
        // The id is sent back out as a string, and 0 is sent if none was stored.
        params.put("ConferenceId", String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
        EventLevelService.getApi(activity).getEventInfo(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A successful body that is not a JSON object does nothing: no data is written, no
                // activity starts and no message is shown.
                if (response.isSuccessful() && response.body().isJsonObject()) {
                    final String eventInfo = response.body().toString();
                    activity.getRealm().executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // createOrUpdate matches on the model's primary key, so an existing
                            // row with the same key is overwritten.
                            realm.createOrUpdateObjectFromJson(EventInfoModel.class, eventInfo);
                            try {
                                // The feature list is the EventFeatureSettings array inside the
                                // same JSON. If that array is missing, the exception is only
                                // logged and the event info is still committed.
                                realm.createOrUpdateAllFromJson(EventFeatureOptionsListModel.class,
                                        new JSONObject(eventInfo).getJSONArray("EventFeatureSettings").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // Runs after the async transaction commits, so EventLevelActivity
                            // opens with the new data already in Realm.
                            activity.startActivity(EventLevelActivity.newIntent(activity));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                        }
                    });
                } else if (!response.isSuccessful()) {
                    // Only HTTP error responses get a toast; failures reaching onFailure are only
                    // logged.
                    activity.showToast(ErrorUtils.getErrorMessage(response, activity));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return model != null && model.getEvents() != null ? model.getEvents().size() : 0;
    }
}
