/*
 * Lists event features as text rows, each with a font icon drawn to the left of its text. A tap
 * anywhere on a row goes to an optional ItemClickListener together with the row's position.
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
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * Lists the event features that do not fit in the bottom navigation: the feature's font icon and
 * its text. A tap is passed on with the row position.
 */
public class EventMenusAdapter extends RecyclerView.Adapter<EventMenusAdapter.MenuViewHolder> {

    private Context context;
    private List<EventFeatureOptionsListModel> features;
    private ItemClickListener itemClickListener;

    public EventMenusAdapter(Context context, List<EventFeatureOptionsListModel> features) {
        this.context = context;
        this.features = features;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_event_menus, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        EventFeatureOptionsListModel feature = features.get(position);
        holder.titleView.setText(feature.getFeatureText());
        // Builds the icon from the feature's icon value through AppUtils.getFontIconDrawable, at
        // size 22 in the secondary text colour. It is set as the left compound drawable with its
        // intrinsic bounds, and passing null for top, right and bottom clears any drawables there.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFontIconDrawable(context, feature.getFeatureIcon(), 22, R.color.colorSecondaryText), null, null, null);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return features != null ? features.size() : 0;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;

        MenuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_menu_title);
            // The whole row is clickable, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time; without a listener nothing happens.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
