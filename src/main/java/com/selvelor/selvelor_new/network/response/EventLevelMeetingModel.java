/*
 * One meeting request between two people, parcelable so it can be passed between Android
 * components, but not stored in Realm. It keeps the inviter's and the invitee's ID, name, photo
 * and company, then the date, slot time, meeting point, overview and status. All of these are read
 * through getters only.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EventLevelMeetingModel implements Parcelable {

    /**
     * Rebuilds meetings through the Parcel constructor; newArray just allocates an array of the
     * given size.
     */
    public static final Creator<EventLevelMeetingModel> CREATOR = new Creator<EventLevelMeetingModel>() {
        @Override
        public EventLevelMeetingModel createFromParcel(Parcel in) {
            return new EventLevelMeetingModel(in);
        }

        @Override
        public EventLevelMeetingModel[] newArray(int size) {
            return new EventLevelMeetingModel[size];
        }
    };

    private int MeetingId;
    private int InvitedById;
    private String InvitedByName;
    private String InvitedByPhoto;
    private String InvitedByCompanyName;
    private int InviteeId;
    private String InviteeName;
    private String InviteePhoto;
    private String InviteeCompanyName;
    private String MeetingDate;
    private String SlotTime;
    private String MeetingPoint;
    private String MeetingOverview;
    /**
     * Status is a free string; nothing here limits it to a fixed set of values.
     */
    private String Status;

    public EventLevelMeetingModel() {
    }

    /**
     * Reads in writeToParcel's order: meeting ID, inviter ID, three inviter strings, invitee ID,
     * then eight strings ending with Status. Ints and strings are interleaved, so moving one field
     * on one side only shifts every read after it.
     */
    protected EventLevelMeetingModel(Parcel in) {
        MeetingId = in.readInt();
        InvitedById = in.readInt();
        InvitedByName = in.readString();
        InvitedByPhoto = in.readString();
        InvitedByCompanyName = in.readString();
        InviteeId = in.readInt();
        InviteeName = in.readString();
        InviteePhoto = in.readString();
        InviteeCompanyName = in.readString();
        MeetingDate = in.readString();
        SlotTime = in.readString();
        MeetingPoint = in.readString();
        MeetingOverview = in.readString();
        Status = in.readString();
    }

    public int getMeetingId() {
        return MeetingId;
    }

    public int getInvitedById() {
        return InvitedById;
    }

    public String getInvitedByName() {
        return InvitedByName;
    }

    public String getInvitedByPhoto() {
        return InvitedByPhoto;
    }

    public String getInvitedByCompanyName() {
        return InvitedByCompanyName;
    }

    public int getInviteeId() {
        return InviteeId;
    }

    public String getInviteeName() {
        return InviteeName;
    }

    public String getInviteePhoto() {
        return InviteePhoto;
    }

    public String getInviteeCompanyName() {
        return InviteeCompanyName;
    }

    public String getMeetingDate() {
        return MeetingDate;
    }

    public String getSlotTime() {
        return SlotTime;
    }

    public String getMeetingPoint() {
        return MeetingPoint;
    }

    public String getMeetingOverview() {
        return MeetingOverview;
    }

    public String getStatus() {
        return Status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both people follow the same order of ID, name, photo and company, which keeps the two
        // halves easy to check against the reads in the Parcel constructor.
        dest.writeInt(MeetingId);
        dest.writeInt(InvitedById);
        dest.writeString(InvitedByName);
        dest.writeString(InvitedByPhoto);
        dest.writeString(InvitedByCompanyName);
        dest.writeInt(InviteeId);
        dest.writeString(InviteeName);
        dest.writeString(InviteePhoto);
        dest.writeString(InviteeCompanyName);
        dest.writeString(MeetingDate);
        dest.writeString(SlotTime);
        dest.writeString(MeetingPoint);
        dest.writeString(MeetingOverview);
        dest.writeString(Status);
    }
}
