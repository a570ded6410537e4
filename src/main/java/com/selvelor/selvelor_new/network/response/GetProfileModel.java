/*
 * Holds a full person profile in one object: identity and contact strings, social links, and two
 * nested lists, the sessions the person speaks at and their papers. Every field is private with a
 * getter only, so the object is read-only from outside. Either list is null when it was not
 * filled.
 */
package com.selvelor.selvelor_new.network.response;

import java.util.List;

public class GetProfileModel {

    private int PersonId;
    /**
     * FirstName, LastName and FullName are stored separately; nothing here builds FullName from
     * the other two, so they can disagree.
     */
    private String FirstName;
    private String LastName;
    private String FullName;
    private String JobTitle;
    private String CompanyName;
    private String PhotoPath;
    private String PersonalProfile;
    private String Email;
    private String Phone;
    private String City;
    private String Interest;
    private String OneLiner;
    private String FaceBookUrl;
    private String Twitter;
    private String LinkedIn;
    /**
     * The field and the nested class share the names AgendaAsSpeaker and Papers; Java tells them
     * apart by context, so List<AgendaAsSpeaker> names the class.
     */
    private List<AgendaAsSpeaker> AgendaAsSpeaker;
    private List<Papers> Papers;

    public int getPersonId() {
        return PersonId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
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

    public String getPersonalProfile() {
        return PersonalProfile;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getCity() {
        return City;
    }

    public String getInterest() {
        return Interest;
    }

    public String getOneLiner() {
        return OneLiner;
    }

    public String getFaceBookUrl() {
        return FaceBookUrl;
    }

    public String getTwitter() {
        return Twitter;
    }

    public String getLinkedIn() {
        return LinkedIn;
    }

    public List<AgendaAsSpeaker> getAgendaAsSpeaker() {
        return AgendaAsSpeaker;
    }

    public List<Papers> getPapers() {
        return Papers;
    }

    /**
     * One session entry with title, date, start time, end time and location, all kept as unparsed
     * strings.
     */
    public static class AgendaAsSpeaker {

        private String Title;
        private String SessionDate;
        private String StartTime;
        private String EndTime;
        private String Location;

        public String getTitle() {
            return Title;
        }

        public String getSessionDate() {
            return SessionDate;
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
    }

    /**
     * One paper with a title and a link string.
     */
    public static class Papers {

        private String Title;
        private String PaperLink;

        public String getTitle() {
            return Title;
        }

        public String getPaperLink() {
            return PaperLink;
        }
    }
}
