/*
 * Holds one notification as a Realm row keyed by NotificationId, with its title, message and date
 * strings exposed read-only.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotificationListModel extends RealmObject {

    @PrimaryKey
    private int NotificationId;
    private String Title;
    private String Message;
    private String Date;

    public String getTitle() {
        return Title;
    }

    public String getMessage() {
        return Message;
    }

    public String getDate() {
        return Date;
    }
}
