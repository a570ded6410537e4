/*
 * One feature entry of an event, stored as a Realm row keyed on EventFeatureMasterID and
 * parcelable. It holds a label, two icon strings and two switches: whether the entry shows and
 * whether it belongs in the menu.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EventFeatureOptionsListModel extends RealmObject implements Parcelable {

    public static final Creator<EventFeatureOptionsListModel> CREATOR = new Creator<EventFeatureOptionsListModel>() {
        @Override
        public EventFeatureOptionsListModel createFromParcel(Parcel in) {
            return new EventFeatureOptionsListModel(in);
        }

        @Override
        public EventFeatureOptionsListModel[] newArray(int size) {
            return new EventFeatureOptionsListModel[size];
        }
    };

    /**
     * No two stored entries can share an EventFeatureMasterID.
     */
    @PrimaryKey
    private int EventFeatureMasterID;
    private String FeatureText;
    private String FeatureIcon;
    private String FontIconActive;
    private boolean IsShow;
    private boolean IsMenuFeature;

    public EventFeatureOptionsListModel() {
    }

    /**
     * Reads back in writeToParcel's order: the ID, three strings, then IsShow and IsMenuFeature as
     * one byte each. Swapping the two byte reads would swap the switches.
     */
    protected EventFeatureOptionsListModel(Parcel in) {
        EventFeatureMasterID = in.readInt();
        FeatureText = in.readString();
        FeatureIcon = in.readString();
        FontIconActive = in.readString();
        IsShow = in.readByte() != 0;
        IsMenuFeature = in.readByte() != 0;
    }

    public int getEventFeatureMasterID() {
        return EventFeatureMasterID;
    }

    public String getFeatureText() {
        return FeatureText;
    }

    public String getFeatureIcon() {
        return FeatureIcon;
    }

    public String getFontIconActive() {
        return FontIconActive;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public boolean isIsMenuFeature() {
        return IsMenuFeature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(EventFeatureMasterID);
        dest.writeString(FeatureText);
        dest.writeString(FeatureIcon);
        dest.writeString(FontIconActive);
        // Each switch is written as 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (IsShow ? 1 : 0));
        dest.writeByte((byte) (IsMenuFeature ? 1 : 0));
    }
}
