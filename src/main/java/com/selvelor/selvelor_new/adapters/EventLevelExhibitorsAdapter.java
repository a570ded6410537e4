/*
 * Binds a list of exhibitor models to grid cells. Each bind sets the company name, loads the logo
 * with Picasso or falls back to a placeholder, and replaces the cell's click listener. A tap
 * starts PartnersDetailActivity with that company's id.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.PartnersDetailActivity;
import com.selvelor.selvelor_new.network.response.EventLevelExhibitorsModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid cells of the event's exhibitors: logo and name. A cell opens the company's details.
 */
public class EventLevelExhibitorsAdapter extends RecyclerView.Adapter<EventLevelExhibitorsAdapter.ExhibitorViewHolder> {

    private Context context;
    /**
     * Read on every bind and count. A null list gives an empty grid.
     */
    private List<EventLevelExhibitorsModel> exhibitors;

    public EventLevelExhibitorsAdapter(Context context, List<EventLevelExhibitorsModel> exhibitors) {
        this.context = context;
        this.exhibitors = exhibitors;
    }

    @NonNull
    @Override
    public ExhibitorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExhibitorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExhibitorViewHolder holder, int position) {
        final EventLevelExhibitorsModel exhibitor = exhibitors.get(position);
        holder.mTextViewName.setText(exhibitor.getCompanyName());
        // The logo path goes through AppUtils.getImageUrl before loading. The placeholder is shown
        // while loading and when the download fails.
        if (!AppUtils.isEmpty(exhibitor.getCompanyLogo())) {
            Picasso.with(context)
                    .load(AppUtils.getImageUrl(exhibitor.getCompanyLogo()))
                    .placeholder(R.drawable.ic_placeholder_24dp)
                    .error(R.drawable.ic_placeholder_24dp)
                    .into(holder.mImageViewLogo);
        } else {
            // Set explicitly because a recycled cell may still show the previous company's logo.
            holder.mImageViewLogo.setImageResource(R.drawable.ic_placeholder_24dp);
        }
        // A new listener is set on each bind so that it captures this position's exhibitor. A
        // recycled cell then opens the company it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PartnersDetailActivity.class);
                // The id travels as the "CompanyId" extra. The stored context starts the activity,
                // so an application context would need FLAG_ACTIVITY_NEW_TASK.
                intent.putExtra("CompanyId", exhibitor.getCompanyId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return exhibitors != null ? exhibitors.size() : 0;
    }

    class ExhibitorViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageViewLogo;
        private TextView mTextViewName;

        ExhibitorViewHolder(View itemView) {
            super(itemView);
            mImageViewLogo = itemView.findViewById(R.id.image_view_company_logo);
            mTextViewName = itemView.findViewById(R.id.text_view_company_name);
        }
    }
}
