/*
 * Wraps the leaderboard under a single GetLeaderBoardDataResult list, each entry giving a full
 * name, photo path and points. Entries stay in the order the list holds them; nothing here sorts
 * them.
 */
package com.selvelor.selvelor_new.network.response;

import java.util.List;

public class LeaderboardPointsModel {

    private List<GetLeaderBoardDataResultModel> GetLeaderBoardDataResult;

    public List<GetLeaderBoardDataResultModel> getGetLeaderBoardDataResult() {
        return GetLeaderBoardDataResult;
    }

    public static class GetLeaderBoardDataResultModel {

        private String FullName;
        private String PhotoPath;
        private int Points;

        public String getFullName() {
            return FullName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public int getPoints() {
            return Points;
        }
    }
}
