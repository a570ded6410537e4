/*
 * Shows the title of each paper in a profile and reports taps to an optional ItemClickListener.
 * Each holder wires its click handler once, in its constructor. That handler reads the adapter's
 * listener field at tap time, so setOnItemClickListener may be called before or after rows appear.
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
import com.selvelor.selvelor_new.network.response.GetProfileModel;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * Lists the papers of a person's profile. A tap on a row goes to the listener with the row's
 * container view and position.
 */
public class EventLevelProfileAgendaPapersAdapter extends RecyclerView.Adapter<EventLevelProfileAgendaPapersAdapter.PaperViewHolder> {
    private Context context;
    private List<GetProfileModel.Papers> papers;
    /**
     * Stays null until setOnItemClickListener is called; until then taps are ignored.
     */
    private ItemClickListener listener;

    public EventLevelProfileAgendaPapersAdapter(Context context, List<GetProfileModel.Papers> papers) {
        this.context = context;
        this.papers = papers;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_profile_agenda_papers, parent, false);
        return new PaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperViewHolder holder, int position) {
        holder.titleView.setText(papers.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return papers != null ? papers.size() : 0;
    }

    class PaperViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        PaperViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_paper_title);
            // Only the papers container reacts, and that view, not the whole row, is what the
            // listener receives. getAdapterPosition is read at tap time so it matches the row's
            // current place.
            itemView.findViewById(R.id.linear_layout_papers_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
