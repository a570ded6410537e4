/*
 * Holds an exhibiting company's ID, name and logo string, readable through getters only.
 */
package com.selvelor.selvelor_new.network.response;

public class EventLevelExhibitorsModel {

    private int CompanyId;
    private String CompanyName;
    private String CompanyLogo;

    public int getCompanyId() {
        return CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }
}
