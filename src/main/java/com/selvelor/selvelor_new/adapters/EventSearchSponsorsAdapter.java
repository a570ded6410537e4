package com.selvelor.selvelor_new.adapters;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.MasterSearchModel;

/**
 * Shows the sponsors found by the master search. A row opens the company's details.
 */
public class EventSearchSponsorsAdapter extends MasterSearchCompaniesAdapter {

    public EventSearchSponsorsAdapter(Context context, MasterSearchModel model) {
        super(context, model != null ? model.getSponsors() : null);
    }
}
