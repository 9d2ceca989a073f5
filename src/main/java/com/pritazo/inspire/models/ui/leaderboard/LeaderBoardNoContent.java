package com.pritazo.inspire.models.ui.leaderboard;

public class LeaderBoardNoContent extends AbstractLeaderBoardItem {

    private final String content;

    /**
     * Uses the fixed view type 103. The message cannot change after construction.
     */
    public LeaderBoardNoContent(String content) {
        super(103);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
