package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;
import com.selvelor.smartcityexpo.R;

/**
 * Shows the sessions found by the event search: title, date and time. A row opens the session's
 * details.
 */
public class EventSearchAgendaAdapter extends RecyclerView.Adapter<EventSearchAgendaAdapter.SearchItemViewHolder> {
    private Context context;
    private MasterSearchModel model;

    public EventSearchAgendaAdapter(Context context, MasterSearchModel model) {
        this.context = context;
        this.model = model;
    }

    @NonNull
    @Override
    public SearchItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_master_search_item, parent, false);
        return new SearchItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchItemViewHolder holder, int position) {
        holder.titleView.setText(model.getAgenda().get(position).getTitle());
        holder.subtitleView.setText(model.getAgenda().get(position).getSessionDate() + "  "
                + model.getAgenda().get(position).getStartTime() + " - " + model.getAgenda().get(position).getEndTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AgendaDetailActivity.class)
                        .putExtra("Id", model.getAgenda().get(holder.getAdapterPosition())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return model != null && model.getAgenda() != null ? model.getAgenda().size() : 0;
    }

    static class SearchItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;

        SearchItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_search_item_title);
            subtitleView = itemView.findViewById(R.id.text_view_search_item_subtitle);
        }
    }
}
