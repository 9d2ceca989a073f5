/*
 * Request that names which leaderboard to fetch winners for, by type and id; both values are set
 * only in the constructor, and there are no setters.
 */
package com.pritazo.inspire.models.api.response.leaderboard;

public class WinnersRequest {
    private int leaderBoardType;
    private int leaderBoardId;

    public WinnersRequest(int leaderBoardType, int leaderBoardId) {
        this.leaderBoardType = leaderBoardType;
        this.leaderBoardId = leaderBoardId;
    }

    public int getLeaderBoardId() {
        return leaderBoardId;
    }

    public int getLeaderBoardType() {
        return leaderBoardType;
    }
}
