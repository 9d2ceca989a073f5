/*
 * Base class for leaderboard list items, holding an integer view type that is set once in the
 * constructor and read through getType.
 */
package com.pritazo.inspire.models.ui.leaderboard;

import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

public class AbstractLeaderBoardItem {

    private int type;

    public AbstractLeaderBoardItem(@RecyclerViewType final int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
