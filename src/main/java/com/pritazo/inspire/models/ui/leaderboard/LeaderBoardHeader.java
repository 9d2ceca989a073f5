/*
 * Header item with view type 101 that owns a list of filters kept unique by title. Filters are
 * added without duplicates. They are removed by matching titles taken from a FeedTitleSelection,
 * which is updated as each match is removed.
 */
package com.pritazo.inspire.models.ui.leaderboard;

import com.pritazo.inspire.selection.FeedTitleSelection;
import com.pritazo.inspire.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class LeaderBoardHeader extends AbstractLeaderBoardItem {

    private List<LeaderBoardFilter> leaderBoardFilters;

    public LeaderBoardHeader() {
        super(101);
        leaderBoardFilters = new ArrayList<>();
    }

    /**
     * Skips any incoming filter whose title is already present, so the first filter seen for a
     * title is kept. Each contains call scans the whole list.
     */
    public void addLeaderBoardFeeds(final List<LeaderBoardFilter> leaderBoardFilters) {
        for (LeaderBoardFilter leaderBoardFilter : leaderBoardFilters) {
            if (!this.leaderBoardFilters.contains(leaderBoardFilter)) {
                this.leaderBoardFilters.add(leaderBoardFilter);
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this header.
     */
    public List<LeaderBoardFilter> getLeaderBoardFeeds() {
        return leaderBoardFilters;
    }

    public void removeLeaderBoardFeed(final FeedTitleSelection selectedLeaderboardLabels) {
        // Iterates over a sorted copy of the titles because matched titles are removed from the
        // selection's own collection during the loop. Iterating that collection directly would hit
        // concurrent modification.
        for (final String name : new TreeSet<>(selectedLeaderboardLabels.getSelectedTitles())) {
            LeaderBoardFilter leaderBoardFilter = new LeaderBoardFilter();
            leaderBoardFilter.setTitle(name);
            if (leaderBoardFilters.contains(leaderBoardFilter)) {
                leaderBoardFilters.remove(leaderBoardFilter);
                selectedLeaderboardLabels.getSelectedTitles().remove(leaderBoardFilter.getTitle());
            } else {
                // Titles with no matching filter are passed back to the selection to handle.
                selectedLeaderboardLabels.handleUnmatchedTitle();
            }
        }
    }

    /**
     * Does nothing on an empty list. Otherwise List.set throws IndexOutOfBoundsException when
     * position is outside 0 to size minus 1.
     */
    public void setItemAtPosition(final int position, final LeaderBoardFilter item) {
        if (CollectionUtils.isEmpty(leaderBoardFilters)) {
            return;
        }

        leaderBoardFilters.set(position, item);
    }

}
