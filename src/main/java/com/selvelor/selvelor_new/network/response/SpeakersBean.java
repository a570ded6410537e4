/*
 * Holds one speaker's id, names, job title, company and photo path as a Realm object that can also
 * travel in a Parcel. CREATOR rebuilds an instance through the protected Parcel constructor. That
 * constructor reads the six fields in the same order writeToParcel writes them, and every field is
 * read-only through its getter.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class SpeakersBean extends RealmObject implements Parcelable {

    public static final Creator<SpeakersBean> CREATOR = new Creator<SpeakersBean>() {
        @Override
        public SpeakersBean createFromParcel(Parcel in) {
            return new SpeakersBean(in);
        }

        @Override
        public SpeakersBean[] newArray(int size) {
            return new SpeakersBean[size];
        }
    };

    private int PersonId;
    private String FirstName;
    private String LastName;
    private String JobTitle;
    private String CompanyName;
    private String PhotoPath;

    public SpeakersBean() {
    }

    /**
     * Order: the int PersonId first, then the five strings; this must stay in step with
     * writeToParcel.
     */
    protected SpeakersBean(Parcel in) {
        PersonId = in.readInt();
        FirstName = in.readString();
        LastName = in.readString();
        JobTitle = in.readString();
        CompanyName = in.readString();
        PhotoPath = in.readString();
    }

    public int getPersonId() {
        return PersonId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing the order here without changing the Parcel constructor would read each string into
     * its neighbour's field. A null string round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PersonId);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(JobTitle);
        dest.writeString(CompanyName);
        dest.writeString(PhotoPath);
    }
}
