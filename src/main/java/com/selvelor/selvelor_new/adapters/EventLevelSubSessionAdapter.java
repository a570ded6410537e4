/*
 * Binds each sub session to a row with its title, a time range and a paper link view that appears
 * only when the sub session has a link. Taps on the link view alone go to an optional
 * ItemClickListener together with the row's current position; the rest of the row does not react.
 * The holder is its own click listener, so nothing is registered again on bind.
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
import com.selvelor.selvelor_new.network.response.SubSessionsBean;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * The sub sessions (papers) of a session: title, time and paper link. A tap on the link is passed
 * on with the link view (R.id.text_view_sub_session_paper_link) and the position.
 */
public class EventLevelSubSessionAdapter extends RecyclerView.Adapter<EventLevelSubSessionAdapter.SubSessionViewHolder> {

    private Context context;
    private List<SubSessionsBean> subSessions;
    private ItemClickListener itemClickListener;

    public EventLevelSubSessionAdapter(Context context, List<SubSessionsBean> subSessions) {
        this.context = context;
        this.subSessions = subSessions;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public SubSessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubSessionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sub_session, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubSessionViewHolder holder, int position) {
        SubSessionsBean subSession = subSessions.get(position);
        holder.titleView.setText(subSession.getTitle());
        // Joins start and end as given, so a start of 10:00 and an end of 10:30 show as "10:00 -
        // 10:30".
        holder.timeView.setText(subSession.getStartTime() + " - " + subSession.getEndTime());
        // Visibility is set both ways on each bind, so a recycled holder never keeps the link
        // shown or hidden from an earlier row.
        holder.paperLinkView.setVisibility(AppUtils.isEmpty(subSession.getPaperLink()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return subSessions != null ? subSessions.size() : 0;
    }

    public class SubSessionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView timeView;
        private TextView paperLinkView;

        SubSessionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_sub_session_title);
            timeView = itemView.findViewById(R.id.text_view_sub_session_time);
            paperLinkView = itemView.findViewById(R.id.text_view_sub_session_paper_link);
            // Only the link view is wired, so the listener receives that view and not the row.
            paperLinkView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener the tap is dropped; the position is read at tap time, not taken
            // from the bind.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
