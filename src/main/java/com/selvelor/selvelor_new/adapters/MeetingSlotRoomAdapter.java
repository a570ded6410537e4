/*
 * Turns the slots of a MeetingSlotsModel into a list of distinct room names and shows one chip per
 * room. A tap makes that chip the single selected one and redraws the list. It then reports the
 * room's position and name to the MeetingSlotClickListener. Selection is held only in
 * selectedPosition, and nothing is selected at first.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.listener.MeetingSlotClickListener;
import com.selvelor.selvelor_new.network.response.MeetingSlotsModel;
import com.selvelor.smartcityexpo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms that have slots on the chosen date, one chip each, in the order the slots come. The
 * chosen room is marked.
 */
public class MeetingSlotRoomAdapter extends RecyclerView.Adapter<MeetingSlotRoomAdapter.RoomViewHolder> {

    private BaseActivity activity;
    private MeetingSlotClickListener slotClickListener;
    /**
     * Unique room names in first-seen order. For slots in rooms A, B, A and one slot with no room,
     * it holds [A, B].
     */
    private List<String> rooms = new ArrayList<>();
    /**
     * NO_POSITION matches no index, so no chip is marked until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MeetingSlotRoomAdapter(BaseActivity activity, MeetingSlotClickListener slotClickListener, MeetingSlotsModel slotsModel) {
        this.activity = activity;
        this.slotClickListener = slotClickListener;
        if (slotsModel != null && slotsModel.getSlotData() != null) {
            for (MeetingSlotsModel.SlotDataBean slot : slotsModel.getSlotData()) {
                if (slot.getRoomName() != null && !rooms.contains(slot.getRoomName())) {
                    rooms.add(slot.getRoomName());
                }
            }
        }
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_meeting_slot_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        holder.mTextViewRoom.setText(rooms.get(position));
        // Both the selected state and the bold style are set on every bind, so a recycled chip
        // drops the mark of the row it showed before.
        holder.mTextViewRoom.setSelected(position == selectedPosition);
        holder.mTextViewRoom.setTypeface(null, position == selectedPosition ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewRoom;

        RoomViewHolder(View itemView) {
            super(itemView);
            mTextViewRoom = itemView.findViewById(R.id.layout_meeting_rooms);
            mTextViewRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // A holder whose row was removed or not yet laid out reports NO_POSITION, and
                    // the tap is ignored then.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = position;
                    // A full refresh repaints both the newly chosen chip and the one chosen
                    // before.
                    notifyDataSetChanged();
                    slotClickListener.onRoomSelected(view, position, rooms.get(position));
                }
            });
        }
    }
}
