/*
 * Holds one person's total points and the list of point entries behind it, each with a setting
 * name, a point count and a date string. The total is its own field and is not summed from the
 * list here.
 */
package com.selvelor.selvelor_new.network.response;

import java.util.List;

public class EventLevelPersonRewardPointsModel {

    private int TotalPoints;
    private List<LeaderBoardPointsModel> LeaderBoardPoints;

    public int getTotalPoints() {
        return TotalPoints;
    }

    public List<LeaderBoardPointsModel> getLeaderBoardPoints() {
        return LeaderBoardPoints;
    }

    public static class LeaderBoardPointsModel {

        private String SettingsName;
        private int Points;
        private String Date;

        public String getSettingsName() {
            return SettingsName;
        }

        public int getPoints() {
            return Points;
        }

        public String getDate() {
            return Date;
        }
    }
}
