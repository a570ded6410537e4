/*
 * Lists the signed-in user's meetings. For each row it decides which side of the meeting the user
 * is on by comparing the stored PERSON_ID with the inviter's id. That choice selects whose photo,
 * name and company are shown and which of two action bars can appear, while the status decides
 * whether any bar or the accept button is visible. Every tappable view in a row goes to one
 * ItemClickListener together with the row position, so the listener must tell the actions apart by
 * view id.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventLevelMeetingModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

/**
 * The user's meetings. Each row shows the other party, the date, time, place and message, and the
 * actions open to the user: accept, decline or reschedule a meeting they were invited to, or
 * decline or reschedule one they asked for. Declined meetings offer no action.
 */
public class EventLevelMeetingAdapter extends RecyclerView.Adapter<EventLevelMeetingAdapter.MeetingViewHolder> {

    /**
     * Statuses are compared ignoring case, so "pending" and "PENDING" match as well.
     */
    private static final String STATUS_PENDING = "Pending";
    private static final String STATUS_DECLINED = "Declined";

    private Context context;
    /**
     * A null list shows no rows.
     */
    private List<EventLevelMeetingModel> meetings;
    /**
     * Set through setOnItemClickListener. While it is null, taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public EventLevelMeetingAdapter(Context context, List<EventLevelMeetingModel> meetings) {
        this.context = context;
        this.meetings = meetings;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MeetingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeetingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_level_meeting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder holder, int position) {
        EventLevelMeetingModel meeting = meetings.get(position);
        // PERSON_ID falls back to 0 when nothing is stored. For example, a stored 42 with an
        // inviter id of 42 marks the row as the user's own request, and any other inviter id marks
        // it as an invitation to the user.
        boolean invitedByMe = PreferenceHelper.getInt("PERSON_ID", 0) == meeting.getInvitedById();

        // The row shows the other party: the invitee for the user's own requests, the inviter
        // otherwise.
        String photo = invitedByMe ? meeting.getInviteePhoto() : meeting.getInvitedByPhoto();
        // A blank path sets the placeholder directly, which also clears a photo left over from a
        // recycled row.
        if (!AppUtils.isBlank(photo)) {
            Picasso.with(context)
                    .load(AppUtils.getImageUrl(photo))
                    .placeholder(R.mipmap.ic_user_placeholder)
                    .error(R.mipmap.ic_user_placeholder)
                    .into(holder.mPersonImage);
        } else {
            holder.mPersonImage.setImageResource(R.mipmap.ic_user_placeholder);
        }
        holder.mTextViewName.setText(invitedByMe ? meeting.getInviteeName() : meeting.getInvitedByName());
        holder.mTextViewCompany.setText(invitedByMe ? meeting.getInviteeCompanyName() : meeting.getInvitedByCompanyName());
        holder.mTextViewStatus.setText(meeting.getStatus());

        String date = meeting.getMeetingDate();
        try {
            // Server dates in yyyy-MM-dd'T'HH:mm:ss form become weekday, day, short month name and
            // year, and the time part is dropped. A parse failure, or a NullPointerException from
            // a null date, keeps the raw value set above.
            date = AppUtils.formatDate(meeting.getMeetingDate(), "EEE, dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss");
        } catch (ParseException | NullPointerException e) {
            // the date is shown as the server gave it
        }
        // The slot time is appended after ", " only when it is not blank. For example, a slot of
        // 10:30 gives the formatted date followed by ", 10:30".
        holder.mTextViewDateTime.setText(AppUtils.isBlank(meeting.getSlotTime()) ? date : date + ", " + meeting.getSlotTime());
        holder.mTextViewLocation.setText(meeting.getMeetingPoint());
        holder.mTextViewOverview.setText(meeting.getMeetingOverview());

        // A null status counts as not declined, since equalsIgnoreCase(null) returns false.
        boolean declined = STATUS_DECLINED.equalsIgnoreCase(meeting.getStatus());
        // For a meeting that is not declined, exactly one bar shows: the invited bar when someone
        // else asked, the inviter bar for the user's own request. Declined rows show neither.
        holder.mLinearLayoutInvitedActions.setVisibility(!declined && !invitedByMe ? View.VISIBLE : View.GONE);
        holder.mLinearLayoutInviterActions.setVisibility(!declined && invitedByMe ? View.VISIBLE : View.GONE);
        // Accept is governed by status alone. It shows only for pending meetings, and it is reset
        // on every bind because rows are recycled.
        holder.mTextViewAccept.setVisibility(STATUS_PENDING.equalsIgnoreCase(meeting.getStatus()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return meetings != null ? meetings.size() : 0;
    }

    /**
     * Looks up its views once and registers itself as the click listener of accept and the four
     * decline and reschedule views, so one onClick serves all of them.
     */
    class MeetingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView mPersonImage;
        private TextView mTextViewName;
        private TextView mTextViewCompany;
        private TextView mTextViewStatus;
        private TextView mTextViewDateTime;
        private TextView mTextViewLocation;
        private TextView mTextViewOverview;
        private LinearLayout mLinearLayoutInvitedActions;
        private LinearLayout mLinearLayoutInviterActions;
        private TextView mTextViewAccept;

        MeetingViewHolder(View itemView) {
            super(itemView);
            mPersonImage = itemView.findViewById(R.id.image_view_meeting_person);
            mTextViewName = itemView.findViewById(R.id.text_view_meeting_person_name);
            mTextViewCompany = itemView.findViewById(R.id.text_view_meeting_person_company);
            mTextViewStatus = itemView.findViewById(R.id.text_view_meeting_status);
            mTextViewDateTime = itemView.findViewById(R.id.text_view_meeting_date_time);
            mTextViewLocation = itemView.findViewById(R.id.text_view_meeting_location);
            mTextViewOverview = itemView.findViewById(R.id.text_view_meeting_overview);
            mLinearLayoutInvitedActions = itemView.findViewById(R.id.linear_layout_meeting_invited_actions);
            mLinearLayoutInviterActions = itemView.findViewById(R.id.linear_layout_meeting_inviter_actions);
            mTextViewAccept = itemView.findViewById(R.id.text_view_accept);
            mTextViewAccept.setOnClickListener(this);
            itemView.findViewById(R.id.text_view_decline).setOnClickListener(this);
            itemView.findViewById(R.id.text_view_reschedule).setOnClickListener(this);
            itemView.findViewById(R.id.text_view_invitee_decline).setOnClickListener(this);
            itemView.findViewById(R.id.text_view_invitee_reschedule).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are skipped while the holder has no adapter position, for example while it is
            // being removed or before a pending layout has run.
            if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
