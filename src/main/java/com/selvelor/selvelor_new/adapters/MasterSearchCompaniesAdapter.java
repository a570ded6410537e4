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

/**
 * Shows the companies found by the master search. A row opens the company's details.
 */
public class MasterSearchCompaniesAdapter extends RecyclerView.Adapter<MasterSearchCompaniesAdapter.SearchItemViewHolder> {
    private Context context;
    private MasterSearchModel model;

    public MasterSearchCompaniesAdapter(Context context, MasterSearchModel model) {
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
        holder.titleView.setText(model.getCompanies().get(position).getCompanyName());
        holder.subtitleView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PartnersDetailActivity.class)
                        .putExtra("CompanyId", model.getCompanies().get(holder.getAdapterPosition()).getCompanyId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return model != null && model.getCompanies() != null ? model.getCompanies().size() : 0;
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
