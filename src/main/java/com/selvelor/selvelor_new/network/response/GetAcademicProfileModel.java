/*
 * Holds a read-only academic profile: college, group, year and description, plus three social
 * links. Every field is a String, Year included, so any year arrives as text.
 */
package com.selvelor.selvelor_new.network.response;

public class GetAcademicProfileModel {

    private String CollegeName;
    private String Group;
    private String Year;
    private String Description;
    private String FaceBookUrl;
    private String Twitter;
    private String LinkedIn;

    public String getCollegeName() {
        return CollegeName;
    }

    public String getGroup() {
        return Group;
    }

    public String getYear() {
        return Year;
    }

    public String getDescription() {
        return Description;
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
}
