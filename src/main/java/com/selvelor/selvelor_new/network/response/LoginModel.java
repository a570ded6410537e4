/*
 * The login result as a Realm row: name, contact and profile strings, social ids, launcher
 * conference data and two access flags. All 18 fields are private with getters only, so code
 * outside the class can't change a loaded copy field by field.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LoginModel extends RealmObject {

    /**
     * PersonId is the primary key, so Realm keeps one LoginModel per person id; saving a second
     * one with the same id replaces the first or clashes with it.
     */
    @PrimaryKey
    private int PersonId;
    private String UserName;
    private String Password;
    private String Salutation;
    private String FirstName;
    private String LastName;
    private String CompanyName;
    private String Designation;
    private String Email;
    private String Phone;
    private String PhotoPath;
    private String PersonProfile;
    private String FacebookId;
    private String TwitterId;
    /**
     * AppLauncherConference is text while AppLauncherId is an int, so the two are not
     * interchangeable.
     */
    private String AppLauncherConference;
    private int AppLauncherId;
    private boolean IsRestricted;
    private boolean IsAdmin;

    public int getPersonId() {
        return PersonId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getSalutation() {
        return Salutation;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public String getPersonProfile() {
        return PersonProfile;
    }

    public String getFacebookId() {
        return FacebookId;
    }

    public String getTwitterId() {
        return TwitterId;
    }

    public String getAppLauncherConference() {
        return AppLauncherConference;
    }

    public int getAppLauncherId() {
        return AppLauncherId;
    }

    /**
     * The getters keep the Is prefix of the field names, which gives isIsRestricted and isIsAdmin.
     */
    public boolean isIsRestricted() {
        return IsRestricted;
    }

    public boolean isIsAdmin() {
        return IsAdmin;
    }
}
