/*
 * A Realm row for one person's points, keyed by PersonId, with a RealmList linking to the
 * LeaderBoardSettingsBean rows that make up the total.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LeaderboardIndividualPointsModel extends RealmObject {

    @PrimaryKey
    private int PersonId;
    private int Points;
    private RealmList<LeaderBoardSettingsBean> LeaderBoardSettings;

    public int getPoints() {
        return Points;
    }

    public RealmList<LeaderBoardSettingsBean> getLeaderBoardSettings() {
        return LeaderBoardSettings;
    }
}
