/*
 * A Realm-stored business profile with company name, description, photo path and three social
 * links, keyed by PersonId.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GetBusinessProfileModel extends RealmObject {

    /**
     * PersonId has no getter and serves only as Realm's primary key, so there is one stored
     * profile per person id.
     */
    @PrimaryKey
    private int PersonId;
    private String CompanyName;
    private String Description;
    private String FaceBookUrl;
    private String Twitter;
    private String LinkedIn;
    private String PhotoPath;

    public String getCompanyName() {
        return CompanyName;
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

    public String getPhotoPath() {
        return PhotoPath;
    }
}
