package com.pritazo.inspire.models.ui.leaderboard;

import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

public class LeaderBoardNoContent extends AbstractLeaderBoardItem {

    private final String content;

    /**
     * Uses the fixed view type NO_CONTENT. The message cannot change after construction.
     */
    public LeaderBoardNoContent(String content) {
        super(RecyclerViewType.NO_CONTENT);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
