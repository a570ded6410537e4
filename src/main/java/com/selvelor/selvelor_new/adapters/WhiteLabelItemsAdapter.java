/*
 * Shows the title of each WhiteLabelItems entry in a Realm collection. Row taps go to the listener
 * given at construction, with the tapped view and its adapter position.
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
import com.selvelor.selvelor_new.network.response.WhiteLabelItems;
import com.selvelor.smartcityexpo.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Lists the white label's home items by name. A tap is passed on to the item click listener with
 * the row position.
 */
public class WhiteLabelItemsAdapter extends RealmRecyclerViewAdapter<WhiteLabelItems, WhiteLabelItemsAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Set only by the constructor and called on each tap without a null check, so a listener must
     * be given.
     */
    private ItemClickListener itemClickListener;

    public WhiteLabelItemsAdapter(Context context, OrderedRealmCollection<WhiteLabelItems> items, ItemClickListener itemClickListener) {
        // Auto update is always on, so changes to the Realm collection refresh the list.
        super(items, true);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_white_label_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.titleView.setText(getItem(position).getItemTitle());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_item_title);
            // The row's root view takes the tap, with the holder as its own listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it matches the row's place after any collection
            // updates.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
