package com.selvelor.selvelor_new.listener;

import android.view.View;

/**
 * Choices in the meeting request form's slot panel: a meeting room, then a time slot in it.
 */
public interface MeetingSlotClickListener {
    void onSlotSelected(View view, int position, String slotTime, int id);

    void onRoomSelected(View view, int position, String roomName);
}
