/*
 * Lists leaderboard settings, one row per action with its name and point value. It reuses the
 * adapter_reward_points layout of the personal points list. A setting has no date, so the date
 * view is hidden on every bind.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.network.response.LeaderBoardSettingsBean;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * How points are earned: each action with the points it gives.
 */
public class EventLevelRewardPointsAdapter extends RecyclerView.Adapter<EventLevelRewardPointsAdapter.RewardPointViewHolder> {

    private Context context;
    private List<LeaderBoardSettingsBean> settings;

    public EventLevelRewardPointsAdapter(Context context, List<LeaderBoardSettingsBean> settings) {
        this.context = context;
        this.settings = settings;
    }

    @NonNull
    @Override
    public RewardPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardPointViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_reward_points, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RewardPointViewHolder holder, int position) {
        LeaderBoardSettingsBean setting = settings.get(position);
        holder.nameView.setText(setting.getSettingsName());
        // Set on every bind because the layout is shared and its date view would otherwise show
        // whatever the layout holds.
        holder.dateView.setVisibility(View.GONE);
        // String.valueOf hands setText text; an int passed to setText would be looked up as a
        // string resource id.
        holder.pointsView.setText(String.valueOf(setting.getPoints()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return settings != null ? settings.size() : 0;
    }

    public class RewardPointViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView dateView;
        private TextView pointsView;

        RewardPointViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_view_reward_name);
            dateView = itemView.findViewById(R.id.text_view_reward_date);
            pointsView = itemView.findViewById(R.id.text_view_reward_points);
        }
    }
}
