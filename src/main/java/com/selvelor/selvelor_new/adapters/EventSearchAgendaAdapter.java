/*
 * Shows sessions from a search result in the shared SearchItemViewHolder. The title goes on the
 * first line, and the date, start and end times on the second. A tap opens AgendaDetailActivity
 * with the tapped session object under the extra key Id.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.adapters.MasterSearchCompaniesAdapter.SearchItemViewHolder;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;

/**
 * Shows the sessions found by the event search: title, date and time. A row opens the session's
 * details.
 */
public class EventSearchAgendaAdapter extends RecyclerView.Adapter<SearchItemViewHolder> {
    private Context context;
    private MasterSearchModel model;

    public EventSearchAgendaAdapter(Context context, MasterSearchModel model) {
        this.context = context;
        this.model = model;
    }

    @NonNull
    @Override
    public SearchItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is built from the parent alone; its layout and views belong to
        // MasterSearchCompaniesAdapter.SearchItemViewHolder.
        return new SearchItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchItemViewHolder holder, int position) {
        holder.titleView.setText(model.getAgenda().get(position).getTitle());
        // Two spaces separate the date from the time range, and a single dash sits between start
        // and end, as in "09:00 - 10:00" after the date.
        holder.subtitleView.setText(model.getAgenda().get(position).getSessionDate() + "  "
                + model.getAgenda().get(position).getStartTime() + " - " + model.getAgenda().get(position).getEndTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is fetched again by getAdapterPosition at tap time, not by the bound
                // position, so it follows any moves after binding.
                context.startActivity(new Intent(context, AgendaDetailActivity.class)
                        .putExtra("Id", model.getAgenda().get(holder.getAdapterPosition())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Either a null model or a null agenda list gives zero rows.
        return model != null && model.getAgenda() != null ? model.getAgenda().size() : 0;
    }
}
