/*
 * Details of one conference, stored as a Realm row keyed on ConferenceId and parcelable. It holds
 * the name, banner, dates and times as strings, the address, description, social IDs, two flags
 * for the viewer's relation to the event, and the list of feature settings. Those settings are
 * EventFeatureOptionsListModel rows, so each event carries its own feature entries and parcels
 * them with that type's CREATOR. Fields are read-only from outside.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EventInfoModel extends RealmObject implements Parcelable {

    /**
     * Rebuilds events through the Parcel constructor; newArray only allocates an array of the
     * given size.
     */
    public static final Creator<EventInfoModel> CREATOR = new Creator<EventInfoModel>() {
        @Override
        public EventInfoModel createFromParcel(Parcel in) {
            return new EventInfoModel(in);
        }

        @Override
        public EventInfoModel[] newArray(int size) {
            return new EventInfoModel[size];
        }
    };

    /**
     * Only one stored event per ConferenceId.
     */
    @PrimaryKey
    private int ConferenceId;
    private String ConferenceName;
    private String ConferenceBanner;
    /**
     * Dates, years and times are plain strings. No parsing happens here, so any formatting is up
     * to callers.
     */
    private String StartDate;
    private String EndDate;
    private String StartYear;
    private String EndYear;
    private String StartTime;
    private String EndTime;
    private String AddressLine1;
    private String AddressLine2;
    private String City;
    private String Location;
    private String Description;
    private String MeraEventId;
    private String FaceBookId;
    private String TwitterId;
    private boolean IsMyEventOrCommunity;
    private boolean IsAdmin;
    private RealmList<EventFeatureOptionsListModel> EventFeatureSettings;

    public EventInfoModel() {
    }

    /**
     * Reads in the exact order writeToParcel writes: the ID, sixteen strings, two flag bytes, then
     * the feature list. An edit to either side must be mirrored in the other, or every later field
     * reads the wrong bytes.
     */
    protected EventInfoModel(Parcel in) {
        ConferenceId = in.readInt();
        ConferenceName = in.readString();
        ConferenceBanner = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        StartYear = in.readString();
        EndYear = in.readString();
        StartTime = in.readString();
        EndTime = in.readString();
        AddressLine1 = in.readString();
        AddressLine2 = in.readString();
        City = in.readString();
        Location = in.readString();
        Description = in.readString();
        MeraEventId = in.readString();
        FaceBookId = in.readString();
        TwitterId = in.readString();
        IsMyEventOrCommunity = in.readByte() != 0;
        IsAdmin = in.readByte() != 0;
        // A new list is filled here because readTypedList adds into the list it is given. A
        // feature list that was null when written arrives empty.
        EventFeatureSettings = new RealmList<>();
        in.readTypedList(EventFeatureSettings, EventFeatureOptionsListModel.CREATOR);
    }

    public int getConferenceId() {
        return ConferenceId;
    }

    public String getConferenceName() {
        return ConferenceName;
    }

    public String getConferenceBanner() {
        return ConferenceBanner;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getStartYear() {
        return StartYear;
    }

    public String getEndYear() {
        return EndYear;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public String getCity() {
        return City;
    }

    public String getLocation() {
        return Location;
    }

    public String getDescription() {
        return Description;
    }

    public String getMeraEventId() {
        return MeraEventId;
    }

    public String getFaceBookId() {
        return FaceBookId;
    }

    public String getTwitterId() {
        return TwitterId;
    }

    public boolean isIsMyEventOrCommunity() {
        return IsMyEventOrCommunity;
    }

    public boolean isIsAdmin() {
        return IsAdmin;
    }

    public RealmList<EventFeatureOptionsListModel> getEventFeatureSettings() {
        return EventFeatureSettings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConferenceId);
        dest.writeString(ConferenceName);
        dest.writeString(ConferenceBanner);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(StartYear);
        dest.writeString(EndYear);
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeString(AddressLine1);
        dest.writeString(AddressLine2);
        dest.writeString(City);
        dest.writeString(Location);
        dest.writeString(Description);
        dest.writeString(MeraEventId);
        dest.writeString(FaceBookId);
        dest.writeString(TwitterId);
        // IsMyEventOrCommunity then IsAdmin, each as 1 or 0, matching the two readByte calls in
        // that same order.
        dest.writeByte((byte) (IsMyEventOrCommunity ? 1 : 0));
        dest.writeByte((byte) (IsAdmin ? 1 : 0));
        dest.writeTypedList(EventFeatureSettings);
    }
}
