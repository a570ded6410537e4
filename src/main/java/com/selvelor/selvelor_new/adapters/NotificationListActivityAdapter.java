/*
 * Shows each NotificationListModel in a Realm collection as a row of title, message and date.
 * RealmRecyclerViewAdapter supplies the items and, when auto update is on, refreshes the list as
 * the collection changes.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.network.response.NotificationListModel;
import com.selvelor.smartcityexpo.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Lists the notifications cached in Realm: title, message and date of each.
 */
public class NotificationListActivityAdapter extends RealmRecyclerViewAdapter<NotificationListModel, NotificationListActivityAdapter.NotificationViewHolder> {

    /**
     * Used for inflation, so rows take this context's theme.
     */
    private Context context;
    // "MainActivity" for the app's notifications, "EventLevelActivity" for the current event's.
    private String route;

    public NotificationListActivityAdapter(Context context, OrderedRealmCollection<NotificationListModel> notifications,
                                           boolean autoUpdate, boolean updateOnModification, String route) {
        // The flags are handed to RealmRecyclerViewAdapter unchanged. They decide whether Realm
        // changes refresh the list and whether modified rows are redrawn.
        super(notifications, autoUpdate, updateOnModification);
        this.context = context;
        this.route = route;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_notification_list, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        // getItem reads the entry at this position from the collection held by the base class.
        NotificationListModel notification = getItem(position);
        holder.titleView.setText(notification.getTitle());
        holder.messageView.setText(notification.getMessage());
        // The date is shown as stored, with no formatting.
        holder.dateView.setText(notification.getDate());
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView messageView;
        private TextView dateView;

        /**
         * Views are found once, when the holder is made, and reused for every notification bound
         * to it.
         */
        NotificationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_notification_title);
            messageView = itemView.findViewById(R.id.notification_message);
            dateView = itemView.findViewById(R.id.text_view_date);
        }
    }
}
