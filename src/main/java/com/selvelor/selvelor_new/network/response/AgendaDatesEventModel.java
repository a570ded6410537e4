/*
 * Realm row keyed on Id whose only readable value is the session date string.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AgendaDatesEventModel extends RealmObject {

    @PrimaryKey
    private int Id;
    private String SessionDate;

    public String getSessionDate() {
        return SessionDate;
    }
}
