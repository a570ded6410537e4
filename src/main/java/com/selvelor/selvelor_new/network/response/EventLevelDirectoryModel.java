/*
 * Directory exchange for an event. The outer class holds the lookup values, all strings that can
 * be set but not read here, and exposes the returned person list read-only. Each person is a
 * PersonDetailsBean: a Parcelable with an ID, name parts, job title, company and photo path, so
 * single entries can be passed between Android components.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EventLevelDirectoryModel {

    private String UserName;
    private String Password;
    /**
     * ConferenceId, InitialCount and MaxCount are strings, not numbers, so callers convert any
     * numeric value before setting it.
     */
    private String ConferenceId;
    private String Sort;
    private String FromFilter;
    private String InitialCount;
    private String MaxCount;
    private List<PersonDetailsBean> PersonDetails;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setConferenceId(String ConferenceId) {
        this.ConferenceId = ConferenceId;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }

    public void setFromFilter(String FromFilter) {
        this.FromFilter = FromFilter;
    }

    public void setInitialCount(String InitialCount) {
        this.InitialCount = InitialCount;
    }

    public void setMaxCount(String MaxCount) {
        this.MaxCount = MaxCount;
    }

    /**
     * Returns the list itself, not a copy. It stays null until something fills it.
     */
    public List<PersonDetailsBean> getPersonDetails() {
        return PersonDetails;
    }

    /**
     * A static nested class, so entries exist without an outer instance; the outer class itself is
     * not Parcelable.
     */
    public static class PersonDetailsBean implements Parcelable {

        public static final Creator<PersonDetailsBean> CREATOR = new Creator<PersonDetailsBean>() {
            @Override
            public PersonDetailsBean createFromParcel(Parcel in) {
                return new PersonDetailsBean(in);
            }

            @Override
            public PersonDetailsBean[] newArray(int size) {
                return new PersonDetailsBean[size];
            }
        };

        /**
         * Every field except CompanyName has a setter, so a caller can change a copy, for example
         * its photo path, before passing it on.
         */
        private int PersonId;
        private String FirstName;
        private String LastName;
        private String FullName;
        private String JobTitle;
        private String CompanyName;
        private String PhotoPath;

        public PersonDetailsBean() {
        }

        /**
         * Reads one int then six strings, in the order writeToParcel writes them. Changing one
         * side alone misaligns every later field.
         */
        protected PersonDetailsBean(Parcel in) {
            PersonId = in.readInt();
            FirstName = in.readString();
            LastName = in.readString();
            FullName = in.readString();
            JobTitle = in.readString();
            CompanyName = in.readString();
            PhotoPath = in.readString();
        }

        public int getPersonId() {
            return PersonId;
        }

        public void setPersonId(int PersonId) {
            this.PersonId = PersonId;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // FullName is sent alongside FirstName and LastName and is not rebuilt from them, so a
            // copy keeps whatever FullName it had.
            dest.writeInt(PersonId);
            dest.writeString(FirstName);
            dest.writeString(LastName);
            dest.writeString(FullName);
            dest.writeString(JobTitle);
            dest.writeString(CompanyName);
            dest.writeString(PhotoPath);
        }
    }
}
