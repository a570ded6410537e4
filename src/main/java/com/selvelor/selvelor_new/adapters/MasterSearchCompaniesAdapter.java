/*
 * Lists company names from a master search result and opens PartnersDetailActivity with the
 * company's id when a row is tapped. Rows use the shared SearchItemViewHolder with the subtitle
 * hidden. A null model and a null company list both give an empty list.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.PartnersDetailActivity;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * Shows the companies found by the master search. A row opens the company's details. The exhibitor and
 * sponsor lists are shown the same way by the subclasses.
 */
public class MasterSearchCompaniesAdapter extends RecyclerView.Adapter<MasterSearchCompaniesAdapter.SearchItemViewHolder> {
    /**
     * Must be able to start activities, since row taps call startActivity on it.
     */
    private Context context;
    private List<MasterSearchModel.CompanyModel> companies;

    public MasterSearchCompaniesAdapter(Context context, MasterSearchModel model) {
        this(context, model != null ? model.getCompanies() : null);
    }

    /**
     * Package-private entry that takes the company list directly. The list is held as given and
     * may be null.
     */
    MasterSearchCompaniesAdapter(Context context, List<MasterSearchModel.CompanyModel> companies) {
        this.context = context;
        this.companies = companies;
    }

    @NonNull
    @Override
    public SearchItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchItemViewHolder holder, int position) {
        holder.titleView.setText(companies.get(position).getCompanyName());
        // Company rows have no subtitle line, so the subtitle is removed from the layout rather
        // than left empty.
        holder.subtitleView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so the id matches the row even if items moved
                // since binding. The id is passed under the extra key "CompanyId".
                context.startActivity(new Intent(context, PartnersDetailActivity.class)
                        .putExtra("CompanyId", companies.get(holder.getAdapterPosition()).getCompanyId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return companies != null ? companies.size() : 0;
    }

    /** A row of adapter_master_search_item: title and subtitle. The other search lists use it too. */
    static class SearchItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder, not on each bind.
         */
        TextView titleView;
        TextView subtitleView;

        SearchItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_master_search_item, parent, false));
            titleView = itemView.findViewById(R.id.text_view_search_item_title);
            subtitleView = itemView.findViewById(R.id.text_view_search_item_subtitle);
        }
    }
}
