/*
 * Shows the slot time of each entry in the given slot list and lets one slot be selected. A tap
 * stores the position and redraws all rows so only that one is bold and selected. It then passes
 * the slot's time and id to the MeetingSlotClickListener.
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

/**
 * The time slots of the chosen room. The chosen slot is marked.
 */
public class MeetingTimeSlotsAdapter extends RecyclerView.Adapter<MeetingTimeSlotsAdapter.SlotViewHolder> {

    private BaseActivity activity;
    private MeetingSlotClickListener slotClickListener;
    /**
     * The caller's list as passed, not a copy. It may be null, which gives an empty list.
     */
    private ArrayList<MeetingSlotsModel.SlotDataBean> slots;
    /**
     * Index of the chosen slot within slots; NO_POSITION until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MeetingTimeSlotsAdapter(BaseActivity activity, MeetingSlotClickListener slotClickListener,
                                   ArrayList<MeetingSlotsModel.SlotDataBean> slots) {
        this.activity = activity;
        this.slotClickListener = slotClickListener;
        this.slots = slots;
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlotViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_meeting_time_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        holder.mTextViewSlot.setText(slots.get(position).getSlotTime());
        holder.mTextViewSlot.setSelected(position == selectedPosition);
        // With a null typeface, setTypeface keeps the default family and only applies the style.
        holder.mTextViewSlot.setTypeface(null, position == selectedPosition ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return slots != null ? slots.size() : 0;
    }

    class SlotViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewSlot;

        SlotViewHolder(View itemView) {
            super(itemView);
            mTextViewSlot = itemView.findViewById(R.id.layout_meeting_slot_layout);
            mTextViewSlot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Skips taps on a holder that no longer maps to a row.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = position;
                    // Repainting every row is what clears the old selection.
                    notifyDataSetChanged();
                    MeetingSlotsModel.SlotDataBean slot = slots.get(position);
                    // Reads the slot at the tapped position, so the listener gets the time and id
                    // of the row now shown there.
                    slotClickListener.onSlotSelected(view, position, slot.getSlotTime(), slot.getSlotId());
                }
            });
        }
    }
}
