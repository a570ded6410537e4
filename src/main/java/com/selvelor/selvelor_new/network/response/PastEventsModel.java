/*
 * Holds one past conference as a Realm row keyed by ConferenceId, and exposes its name and start
 * date for reading. UserName, Password, AppName and Type have setters and no getters, so code
 * outside this class can set them but cannot read them back through it.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PastEventsModel extends RealmObject {

    @PrimaryKey
    private int ConferenceId;
    private String ConferenceName;
    private String StartDate;
    private String UserName;
    private String Password;
    private String AppName;
    private String Type;

    public int getConferenceId() {
        return ConferenceId;
    }

    public String getConferenceName() {
        return ConferenceName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
