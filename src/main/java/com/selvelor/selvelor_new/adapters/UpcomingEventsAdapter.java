/*
 * Shows each upcoming event from a Realm collection of UpComingEventsModel as a row with
 * conference name and start date. Row taps go to the listener set through setItemClickListener.
 * Rows bound before the listener is set still reach it, because the listener field is read at tap
 * time.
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
import com.selvelor.selvelor_new.pojos.UpComingEventsModel;
import com.selvelor.smartcityexpo.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Lists the upcoming events as cards. A tap on a card is passed on to the item click listener
 * with the card view (R.id.card_view) and the row position.
 */
public class UpcomingEventsAdapter extends RealmRecyclerViewAdapter<UpComingEventsModel, UpcomingEventsAdapter.UpcomingEventViewHolder> {

    private Context context;
    /**
     * Null until setItemClickListener is called, and taps are dropped while it is null.
     */
    private ItemClickListener itemClickListener;

    public UpcomingEventsAdapter(Context context, OrderedRealmCollection<UpComingEventsModel> events, boolean autoUpdate) {
        // autoUpdate decides whether changes to the Realm collection refresh the list.
        super(events, autoUpdate);
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public UpcomingEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UpcomingEventViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_upcoming_events, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull UpcomingEventViewHolder holder, int position) {
        // Name and date are shown exactly as stored in the model.
        UpComingEventsModel event = getItem(position);
        holder.nameView.setText(event.getConferenceName());
        holder.dateView.setText(event.getStartDate());
    }

    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView dateView;

        UpcomingEventViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_view_conference_name);
            dateView = itemView.findViewById(R.id.text_view_date);
            // The whole row is the tap target, and the holder handles the tap itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // Passes on the tapped row's root view and its current adapter position.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
