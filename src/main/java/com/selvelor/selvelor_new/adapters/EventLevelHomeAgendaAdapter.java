/*
 * Binds agenda sessions to compact rows and leaves tap handling to an ItemClickListener that can
 * be set after construction. Each row's listener is attached once, when its holder is created,
 * rather than on every bind.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * Agenda preview on the event's about screen: title, time and hall of each session. A tap is
 * passed on with the row view, whose id is R.id.linear_layout_agenda_container, and the position.
 */
public class EventLevelHomeAgendaAdapter extends RecyclerView.Adapter<EventLevelHomeAgendaAdapter.HomeAgendaViewHolder> {

    private Context context;
    private List<AgendaEventModel> sessions;
    /**
     * Optional. While it is null, taps are ignored.
     */
    private ItemClickListener itemClickListener;

    public EventLevelHomeAgendaAdapter(Context context, List<AgendaEventModel> sessions) {
        this.context = context;
        this.sessions = sessions;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public HomeAgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeAgendaViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_agenda, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAgendaViewHolder holder, int position) {
        AgendaEventModel session = sessions.get(position);
        holder.titleView.setText(session.getTitle());
        // Joins the date, two spaces, the start time, " - " and the end time. For example, a start
        // of 10:00 and an end of 11:00 gives the date followed by "10:00 - 11:00".
        holder.timeView.setText(session.getSessionDate() + "  " + session.getStartTime() + " - " + session.getEndTime());
        holder.locationView.setText(session.getLocation());
        // Visibility is set on every bind because a recycled row may have hidden the hall for an
        // earlier session that had none.
        holder.locationView.setVisibility(session.getLocation() == null || session.getLocation().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return sessions != null ? sessions.size() : 0;
    }

    public class HomeAgendaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView timeView;
        private TextView locationView;

        HomeAgendaViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_home_agenda_title);
            timeView = itemView.findViewById(R.id.text_view_home_agenda_time);
            locationView = itemView.findViewById(R.id.text_view_home_agenda_location);
            // The holder itself is the listener, so one listener serves the row for as long as the
            // holder lives.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position is read when the tap happens, not at bind time, so it follows rows
                // that have moved since they were bound.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
