package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MasterSearchModel implements Parcelable {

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

    private List<PeopleModel> People;
    private List<EventsModel> Events;
    private List<ExhibitorsModel> Exhibitors;
    private List<CompaniesModel> Companies;
    private List<SponsorsModel> Sponsors;
    private List<AgendaEventModel> Agenda;

    public MasterSearchModel() {
    }

    protected MasterSearchModel(Parcel in) {
        People = in.createTypedArrayList(PeopleModel.CREATOR);
        Events = in.createTypedArrayList(EventsModel.CREATOR);
        Exhibitors = in.createTypedArrayList(ExhibitorsModel.CREATOR);
        Companies = in.createTypedArrayList(CompaniesModel.CREATOR);
        Sponsors = in.createTypedArrayList(SponsorsModel.CREATOR);
        Agenda = in.createTypedArrayList(AgendaEventModel.CREATOR);
    }

    public List<PeopleModel> getPeople() {
        return People;
    }

    public List<EventsModel> getEvents() {
        return Events;
    }

    public List<ExhibitorsModel> getExhibitors() {
        return Exhibitors;
    }

    public List<CompaniesModel> getCompanies() {
        return Companies;
    }

    public List<SponsorsModel> getSponsors() {
        return Sponsors;
    }

    public List<AgendaEventModel> getAgenda() {
        return Agenda;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(People);
        dest.writeTypedList(Events);
        dest.writeTypedList(Exhibitors);
        dest.writeTypedList(Companies);
        dest.writeTypedList(Sponsors);
        dest.writeTypedList(Agenda);
    }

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

        public PeopleModel() {
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(PersonId);
            dest.writeString(FullName);
            dest.writeString(JobTitle);
            dest.writeString(CompanyName);
            dest.writeString(PhotoPath);
        }
    }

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

    public static class ExhibitorsModel implements Parcelable {

        public static final Creator<ExhibitorsModel> CREATOR = new Creator<ExhibitorsModel>() {
            @Override
            public ExhibitorsModel createFromParcel(Parcel in) {
                return new ExhibitorsModel(in);
            }

            @Override
            public ExhibitorsModel[] newArray(int size) {
                return new ExhibitorsModel[size];
            }
        };

        private int CompanyId;
        private String CompanyName;

        public ExhibitorsModel() {
        }

        protected ExhibitorsModel(Parcel in) {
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

    public static class CompaniesModel implements Parcelable {

        public static final Creator<CompaniesModel> CREATOR = new Creator<CompaniesModel>() {
            @Override
            public CompaniesModel createFromParcel(Parcel in) {
                return new CompaniesModel(in);
            }

            @Override
            public CompaniesModel[] newArray(int size) {
                return new CompaniesModel[size];
            }
        };

        private int CompanyId;
        private String CompanyName;

        public CompaniesModel() {
        }

        protected CompaniesModel(Parcel in) {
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

    public static class SponsorsModel implements Parcelable {

        public static final Creator<SponsorsModel> CREATOR = new Creator<SponsorsModel>() {
            @Override
            public SponsorsModel createFromParcel(Parcel in) {
                return new SponsorsModel(in);
            }

            @Override
            public SponsorsModel[] newArray(int size) {
                return new SponsorsModel[size];
            }
        };

        private int CompanyId;
        private String CompanyName;

        public SponsorsModel() {
        }

        protected SponsorsModel(Parcel in) {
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
