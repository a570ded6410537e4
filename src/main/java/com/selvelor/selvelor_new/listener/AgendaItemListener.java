package com.selvelor.selvelor_new.listener;

import android.view.View;
import android.view.ViewGroup;

import com.selvelor.selvelor_new.network.response.AgendaEventModel;

/**
 * Taps on an agenda row: the row itself, and its add/remove My Agenda icon (the icon view and the
 * container that shows the progress bar while the change is sent).
 */
public interface AgendaItemListener {
    void onItemClick(View view, int position, AgendaEventModel agendaModel);

    void onAgendaToggle(View view, ViewGroup container, int position, AgendaEventModel agendaModel);
}
