/*
 * Agenda session stored as a Realm row keyed on SessionId, and passable between Android components
 * as a Parcelable. Its speakers and sub-sessions are Realm lists of their own bean types, each
 * parcelled through that type's CREATOR. Every field is read-only except the personal-agenda flag.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AgendaEventModel extends RealmObject implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray just allocates an array of nulls
     * of the given size.
     */
    public static final Creator<AgendaEventModel> CREATOR = new Creator<AgendaEventModel>() {
        @Override
        public AgendaEventModel createFromParcel(Parcel in) {
            return new AgendaEventModel(in);
        }

        @Override
        public AgendaEventModel[] newArray(int size) {
            return new AgendaEventModel[size];
        }
    };

    /**
     * No two stored sessions can share a SessionId.
     */
    @PrimaryKey
    private int SessionId;
    private String SessionDate;
    private String Title;
    private String SessionName;
    private String ConferenceName;
    private String StartTime;
    private String EndTime;
    private String Location;
    private String Summary;
    private float Rating;
    private boolean IsInPersonalAgenda;
    private RealmList<SpeakersBean> Speakers;
    private RealmList<SubSessionsBean> SubSessions;

    public AgendaEventModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving or adding a field on one
     * side only shifts every later read and corrupts the object.
     */
    protected AgendaEventModel(Parcel in) {
        SessionId = in.readInt();
        SessionDate = in.readString();
        Title = in.readString();
        SessionName = in.readString();
        ConferenceName = in.readString();
        StartTime = in.readString();
        EndTime = in.readString();
        Location = in.readString();
        Summary = in.readString();
        Rating = in.readFloat();
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        IsInPersonalAgenda = in.readByte() != 0;
        // Fresh lists are made before filling because readTypedList adds into an existing list. A
        // list that was null when written comes back as an empty one.
        Speakers = new RealmList<>();
        in.readTypedList(Speakers, SpeakersBean.CREATOR);
        SubSessions = new RealmList<>();
        in.readTypedList(SubSessions, SubSessionsBean.CREATOR);
    }

    public int getSessionId() {
        return SessionId;
    }

    public String getSessionDate() {
        return SessionDate;
    }

    public String getTitle() {
        return Title;
    }

    public String getSessionName() {
        return SessionName;
    }

    public String getConferenceName() {
        return ConferenceName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getLocation() {
        return Location;
    }

    public String getSummary() {
        return Summary;
    }

    public float getRating() {
        return Rating;
    }

    public boolean isIsInPersonalAgenda() {
        return IsInPersonalAgenda;
    }

    /**
     * The only setter, so the personal-agenda flag is the one value callers can change after
     * loading.
     */
    public void setIsInPersonalAgenda(boolean IsInPersonalAgenda) {
        this.IsInPersonalAgenda = IsInPersonalAgenda;
    }

    public RealmList<SpeakersBean> getSpeakers() {
        return Speakers;
    }

    public RealmList<SubSessionsBean> getSubSessions() {
        return SubSessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SessionId);
        dest.writeString(SessionDate);
        dest.writeString(Title);
        dest.writeString(SessionName);
        dest.writeString(ConferenceName);
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeString(Location);
        dest.writeString(Summary);
        dest.writeFloat(Rating);
        dest.writeByte((byte) (IsInPersonalAgenda ? 1 : 0));
        dest.writeTypedList(Speakers);
        dest.writeTypedList(SubSessions);
    }
}
