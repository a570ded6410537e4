package com.selvelor.selvelor_new.adapters;

import android.content.Context;

import com.selvelor.selvelor_new.network.response.MasterSearchModel;

/**
 * Shows the exhibitors found by the master search. A row opens the company's details.
 */
public class EventSearchExhibitorsAdapter extends MasterSearchCompaniesAdapter {

    public EventSearchExhibitorsAdapter(Context context, MasterSearchModel model) {
        super(context, model != null ? model.getExhibitors() : null);
    }
}
