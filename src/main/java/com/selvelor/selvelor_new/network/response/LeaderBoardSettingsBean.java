/*
 * A Realm row naming one way to earn points and how many points it gives, keyed by SettingsId so
 * each setting is stored once.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LeaderBoardSettingsBean extends RealmObject {

    @PrimaryKey
    private int SettingsId;
    private String SettingsName;
    private int Points;

    public String getSettingsName() {
        return SettingsName;
    }

    public int getPoints() {
        return Points;
    }
}
