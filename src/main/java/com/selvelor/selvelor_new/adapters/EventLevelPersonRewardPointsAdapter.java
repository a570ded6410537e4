/*
 * Binds one row per point entry of the user and fills name, date and points text from each entry
 * in list order. It shares the adapter_reward_points layout with EventLevelRewardPointsAdapter,
 * but here the date view keeps whatever visibility the layout gives it.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.network.response.EventLevelPersonRewardPointsModel;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * The user's own points: each earning action, when it happened and the points it gave.
 */
public class EventLevelPersonRewardPointsAdapter extends RecyclerView.Adapter<EventLevelPersonRewardPointsAdapter.PersonRewardPointViewHolder> {

    private Context context;
    private List<EventLevelPersonRewardPointsModel.LeaderBoardPointsModel> points;

    public EventLevelPersonRewardPointsAdapter(Context context, List<EventLevelPersonRewardPointsModel.LeaderBoardPointsModel> points) {
        this.context = context;
        this.points = points;
    }

    @NonNull
    @Override
    public PersonRewardPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so layout params come from the
        // RecyclerView while the RecyclerView adds the view itself.
        return new PersonRewardPointViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_reward_points, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonRewardPointViewHolder holder, int position) {
        EventLevelPersonRewardPointsModel.LeaderBoardPointsModel point = points.get(position);
        holder.nameView.setText(point.getSettingsName());
        holder.dateView.setText(point.getDate());
        // String.valueOf hands setText text; a plain int passed to setText would be looked up as a
        // string resource id.
        holder.pointsView.setText(String.valueOf(point.getPoints()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return points != null ? points.size() : 0;
    }

    public class PersonRewardPointViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView dateView;
        private TextView pointsView;

        PersonRewardPointViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_view_reward_name);
            dateView = itemView.findViewById(R.id.text_view_reward_date);
            pointsView = itemView.findViewById(R.id.text_view_reward_points);
        }
    }
}
