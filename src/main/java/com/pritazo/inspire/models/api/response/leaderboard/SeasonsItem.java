/*
 * One leaderboard season, holding its numeric id and its winners list; both can be read and set,
 * and the list is stored and returned by reference.
 */
package com.pritazo.inspire.models.api.response.leaderboard;

import java.util.List;

public class SeasonsItem {
    private int seasonId;
    private List<WinnersItem> seasonWinners;

    public int getSeasonId() {
        return seasonId;
    }

    public List<WinnersItem> getSeasonWinners() {
        return seasonWinners;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonWinners(List<WinnersItem> seasonWinners) {
        this.seasonWinners = seasonWinners;
    }
}
