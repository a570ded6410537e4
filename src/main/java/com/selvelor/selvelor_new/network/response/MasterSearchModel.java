/*
 * Holds the results of one search across six categories (people, events, exhibitors, companies,
 * sponsors and agenda items) and lets them be passed as a Parcel. The outer constructor and
 * writeToParcel walk the six lists in the same fixed order and hand each element to its class's
 * CREATOR or writeToParcel. The three company lists share one class, so their positions in that
 * order are the only thing that tells them apart. Each nested class parcels its own fields in a
 * matching order.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MasterSearchModel implements Parcelable {

    /**
     * Android rebuilds the object through this public static field, whose name must stay exactly
     * CREATOR.
     */
    public static final Creator<MasterSearchModel> CREATOR = new Creator<MasterSearchModel>() {
        @Override
        public MasterSearchModel createFromParcel(Parcel in) {
            return new MasterSearchModel(in);
        }

        @Override
        public MasterSearchModel[] newArray(int size) {
            return new MasterSearchModel[size];
        }
    };

    /**
     * Each list may be null; writeTypedList records null and createTypedArrayList returns null, so
     * an empty category and a missing one stay distinct after parcelling.
     */
    private List<PeopleModel> People;
    private List<EventsModel> Events;
    private List<CompanyModel> Exhibitors;
    private List<CompanyModel> Companies;
    private List<CompanyModel> Sponsors;
    private List<AgendaEventModel> Agenda;

    public MasterSearchModel() {
    }

    /**
     * Reads People, Events, Exhibitors, Companies, Sponsors and Agenda in the order writeToParcel
     * writes them. Because Exhibitors, Companies and Sponsors all use CompanyModel, swapping two
     * of them would move data into the wrong list without raising any error.
     */
    protected MasterSearchModel(Parcel in) {
        People = in.createTypedArrayList(PeopleModel.CREATOR);
        Events = in.createTypedArrayList(EventsModel.CREATOR);
        Exhibitors = in.createTypedArrayList(CompanyModel.CREATOR);
        Companies = in.createTypedArrayList(CompanyModel.CREATOR);
        Sponsors = in.createTypedArrayList(CompanyModel.CREATOR);
        Agenda = in.createTypedArrayList(AgendaEventModel.CREATOR);
    }

    public List<PeopleModel> getPeople() {
        return People;
    }

    public List<EventsModel> getEvents() {
        return Events;
    }

    public List<CompanyModel> getExhibitors() {
        return Exhibitors;
    }

    public List<CompanyModel> getCompanies() {
        return Companies;
    }

    public List<CompanyModel> getSponsors() {
        return Sponsors;
    }

    public List<AgendaEventModel> getAgenda() {
        return Agenda;
    }

    @Override
    public int describeContents() {
        // 0 means there are no file descriptors in the parcelled data.
        return 0;
    }

    /**
     * Each writeTypedList writes a length, or -1 for null, and then every element through that
     * element's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(People);
        dest.writeTypedList(Events);
        dest.writeTypedList(Exhibitors);
        dest.writeTypedList(Companies);
        dest.writeTypedList(Sponsors);
        dest.writeTypedList(Agenda);
    }

    /**
     * One person hit: id, full name, job title, company and photo path, parcelled in that order.
     */
    public static class PeopleModel implements Parcelable {

        public static final Creator<PeopleModel> CREATOR = new Creator<PeopleModel>() {
            @Override
            public PeopleModel createFromParcel(Parcel in) {
                return new PeopleModel(in);
            }

            @Override
            public PeopleModel[] newArray(int size) {
                return new PeopleModel[size];
            }
        };

        private int PersonId;
        private String FullName;
        private String JobTitle;
        private String CompanyName;
        private String PhotoPath;

        /**
         * Leaves the id at 0 and every string null.
         */
        public PeopleModel() {
        }

        /**
         * Reads one int and then four strings; a null written by writeString reads back as null.
         */
        protected PeopleModel(Parcel in) {
            PersonId = in.readInt();
            FullName = in.readString();
            JobTitle = in.readString();
            CompanyName = in.readString();
            PhotoPath = in.readString();
        }

        public int getPersonId() {
            return PersonId;
        }

        public String getFullName() {
            return FullName;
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
         * The order here defines the format that the Parcel constructor above reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(PersonId);
            dest.writeString(FullName);
            dest.writeString(JobTitle);
            dest.writeString(CompanyName);
            dest.writeString(PhotoPath);
        }
    }

    /**
     * One event hit with its id, name and start date string.
     */
    public static class EventsModel implements Parcelable {

        public static final Creator<EventsModel> CREATOR = new Creator<EventsModel>() {
            @Override
            public EventsModel createFromParcel(Parcel in) {
                return new EventsModel(in);
            }

            @Override
            public EventsModel[] newArray(int size) {
                return new EventsModel[size];
            }
        };

        private int ConferenceId;
        private String ConferenceName;
        private String StartDate;

        public EventsModel() {
        }

        /**
         * Reads in the same order as writeToParcel: id, then name, then start date.
         */
        protected EventsModel(Parcel in) {
            ConferenceId = in.readInt();
            ConferenceName = in.readString();
            StartDate = in.readString();
        }

        public int getConferenceId() {
            return ConferenceId;
        }

        public String getConferenceName() {
            return ConferenceName;
        }

        public String getStartDate() {
            return StartDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ConferenceId);
            dest.writeString(ConferenceName);
            dest.writeString(StartDate);
        }
    }

    /** A company found by the search; the Exhibitors, Companies and Sponsors lists all hold these. */
    public static class CompanyModel implements Parcelable {

        public static final Creator<CompanyModel> CREATOR = new Creator<CompanyModel>() {
            @Override
            public CompanyModel createFromParcel(Parcel in) {
                return new CompanyModel(in);
            }

            @Override
            public CompanyModel[] newArray(int size) {
                return new CompanyModel[size];
            }
        };

        private int CompanyId;
        private String CompanyName;

        public CompanyModel() {
        }

        /**
         * Reads the id and then the name, as writeToParcel writes them; each item is one int
         * followed by one string.
         */
        protected CompanyModel(Parcel in) {
            CompanyId = in.readInt();
            CompanyName = in.readString();
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(CompanyId);
            dest.writeString(CompanyName);
        }
    }
}
