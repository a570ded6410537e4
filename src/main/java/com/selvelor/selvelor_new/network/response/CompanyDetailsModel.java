/*
 * Plain holder for a company's logo reference, name, type, description and social and web links.
 * All are strings exposed through getters only, and nothing in this class assigns them.
 */
package com.selvelor.selvelor_new.network.response;

public class CompanyDetailsModel {

    private String CompanuLogoGuid;
    private String CompanyName;
    private String CompanyType;
    private String Description;
    private String Facebook;
    private String Twitter;
    private String LinkedIn;
    private String Website;

    public String getCompanuLogoGuid() {
        return CompanuLogoGuid;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyType() {
        return CompanyType;
    }

    public String getDescription() {
        return Description;
    }

    public String getFacebook() {
        return Facebook;
    }

    public String getTwitter() {
        return Twitter;
    }

    public String getLinkedIn() {
        return LinkedIn;
    }

    public String getWebsite() {
        return Website;
    }
}
