/*
 * Builds a two-level agenda list. The outer RecyclerView gets one row for each element of a JSON
 * array of date strings. Each row holds its own vertical list, which AgendaContentAdapter fills
 * with the sessions whose date string equals that element. Sessions are filtered again on every
 * bind, and the two fragment references are only passed through to the inner adapters.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selvelor.selvelor_new.fragments.EventLevelAgendaFragment;
import com.selvelor.selvelor_new.fragments.MyAgendaFragment;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * One section per session date (dd-MM-yyyy): the date, then that day's sessions through an
 * AgendaContentAdapter, which gets the same agenda or my-agenda tab as its listener.
 */
public class EventLevelAgendaFragmentAdapter extends RecyclerView.Adapter<EventLevelAgendaFragmentAdapter.DateSectionViewHolder> {

    private Context context;
    /**
     * Sets the row count and order. Each element is read with getAsString, and a null array gives
     * no rows.
     */
    private JsonArray sessionDates;
    private List<AgendaEventModel> sessions;
    private EventLevelAgendaFragment agendaFragment;
    private MyAgendaFragment myAgendaFragment;

    public EventLevelAgendaFragmentAdapter(Context context, JsonArray sessionDates, List<AgendaEventModel> sessions, EventLevelAgendaFragment agendaFragment, MyAgendaFragment myAgendaFragment) {
        this.context = context;
        this.sessionDates = sessionDates;
        this.sessions = sessions;
        this.agendaFragment = agendaFragment;
        this.myAgendaFragment = myAgendaFragment;
    }

    @NonNull
    @Override
    public DateSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_agenda_date_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateSectionViewHolder holder, int position) {
        String sessionDate = sessionDates.get(position).getAsString();
        try {
            // The date string is reformatted to weekday, day, short month name and year. If it
            // cannot be parsed, the raw string is shown instead.
            holder.dateView.setText(AppUtils.formatDate(sessionDate, "EEE, dd MMM yyyy", "dd-MM-yyyy"));
        } catch (ParseException e) {
            holder.dateView.setText(sessionDate);
        }
        // Matching uses exact string equality. A session whose date is written differently, for
        // example without leading zeros, or is null, lands in no section.
        List<AgendaEventModel> sessionsOfDate = new ArrayList<>();
        for (AgendaEventModel session : sessions) {
            if (sessionDate.equals(session.getSessionDate())) {
                sessionsOfDate.add(session);
            }
        }
        // A new inner adapter is made on every bind, because a recycled row may now be showing a
        // different date.
        holder.sessionsView.setAdapter(new AgendaContentAdapter(context, sessionsOfDate, agendaFragment, myAgendaFragment));
    }

    @Override
    public int getItemCount() {
        return sessionDates != null ? sessionDates.size() : 0;
    }

    public class DateSectionViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView;
        private RecyclerView sessionsView;

        DateSectionViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.text_view_agenda_section_date);
            sessionsView = itemView.findViewById(R.id.recycler_view_agenda_section);
            // Set once per holder. Holders are reused across dates, and only the inner adapter
            // changes.
            sessionsView.setLayoutManager(new LinearLayoutManager(context));
            // Lets the inner list scroll together with the outer list instead of scrolling on its
            // own.
            sessionsView.setNestedScrollingEnabled(false);
        }
    }
}
