/*
 * Shows a flat list in which some rows are category headers and the rest are companies, and picks
 * a layout for each row from that row's own header flag. getItemViewType and onCreateViewHolder
 * turn the flag into one of two holder types. onBindViewHolder tells them apart again by holder
 * class, so the two checks must stay in step. A company row shows its name and logo, and a tap
 * starts the partner detail screen with the company's id.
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
import com.selvelor.selvelor_new.network.response.EventLevelPartnersModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Partners grouped by category: a full-width header row per category, then its companies as grid
 * cells. A company opens its details.
 */
public class EventLevelPartnersFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. onCreateViewHolder inflates the header layout only for TYPE_HEADER and the
     * company cell for any other value.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMPANY = 1;

    private Context context;
    /**
     * An already flattened list that mixes header rows and company rows; adapter positions index
     * straight into it.
     */
    private ArrayList<EventLevelPartnersModel.CompanyDetailsBean> rows;
    private List<EventLevelPartnersModel> groups;

    public EventLevelPartnersFragmentAdapter(Context context, ArrayList<EventLevelPartnersModel.CompanyDetailsBean> rows,
                                             List<EventLevelPartnersModel> groups) {
        this.context = context;
        this.rows = rows;
        this.groups = groups;
    }

    /**
     * Reads the header flag of the row at this position. It is public so callers outside the
     * adapter can ask too, and it expects a position inside rows.
     */
    public boolean isHeader(int position) {
        return rows.get(position).isHeaderType();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_COMPANY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_partner_header, parent, false));
        }
        return new CompanyViewHolder(inflater.inflate(R.layout.item_company_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventLevelPartnersModel.CompanyDetailsBean row = rows.get(position);
        // Header rows only set their title; returning here keeps the logo and click code off
        // header holders.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).mTextViewHeader.setText(row.getHeaderTitle());
            return;
        }
        CompanyViewHolder companyHolder = (CompanyViewHolder) holder;
        companyHolder.mTextViewName.setText(row.getCompanyName());
        // With no logo name the placeholder is set directly, so a recycled cell never keeps an
        // earlier company's logo.
        if (!AppUtils.isEmpty(row.getCompanyLogo())) {
            Picasso.with(context)
                    .load(AppUtils.getImageUrl(row.getCompanyLogo()))
                    .placeholder(R.drawable.ic_placeholder_24dp)
                    .error(R.drawable.ic_placeholder_24dp)
                    .into(companyHolder.mImageViewLogo);
        } else {
            companyHolder.mImageViewLogo.setImageResource(R.drawable.ic_placeholder_24dp);
        }
        // A new listener is set on each bind and captures this row, so a recycled cell opens the
        // company it now shows. The id is sent under the key CompanyId.
        companyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PartnersDetailActivity.class);
                intent.putExtra("CompanyId", row.getCompanyId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return rows != null ? rows.size() : 0;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mTextViewHeader = itemView.findViewById(R.id.text_view_partner_header);
        }
    }

    class CompanyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageViewLogo;
        private TextView mTextViewName;

        CompanyViewHolder(View itemView) {
            super(itemView);
            mImageViewLogo = itemView.findViewById(R.id.image_view_company_logo);
            mTextViewName = itemView.findViewById(R.id.text_view_company_name);
        }
    }
}
