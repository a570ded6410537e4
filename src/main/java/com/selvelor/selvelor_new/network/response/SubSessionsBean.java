/*
 * Holds one sub-session's title, start and end time strings and paper link as a Realm object that
 * can also travel in a Parcel. CREATOR rebuilds it through the protected Parcel constructor, which
 * reads the four strings in the order writeToParcel writes them.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class SubSessionsBean extends RealmObject implements Parcelable {

    public static final Creator<SubSessionsBean> CREATOR = new Creator<SubSessionsBean>() {
        @Override
        public SubSessionsBean createFromParcel(Parcel in) {
            return new SubSessionsBean(in);
        }

        @Override
        public SubSessionsBean[] newArray(int size) {
            return new SubSessionsBean[size];
        }
    };

    private String Title;
    private String StartTime;
    private String EndTime;
    private String PaperLink;

    public SubSessionsBean() {
    }

    protected SubSessionsBean(Parcel in) {
        Title = in.readString();
        StartTime = in.readString();
        EndTime = in.readString();
        PaperLink = in.readString();
    }

    public String getTitle() {
        return Title;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getPaperLink() {
        return PaperLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in the constructor's read order; nulls round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeString(PaperLink);
    }
}
