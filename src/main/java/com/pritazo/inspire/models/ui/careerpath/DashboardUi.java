/*
 * Click event for the dashboard, marking whether a cell or the edit control was clicked by one of
 * the two type constants.
 */
package com.pritazo.inspire.models.ui.careerpath;

public class DashboardUi {

    public static final int CELL_CLICK = 1;
    public static final int EDIT_CLICK = 2;

    public int getClickType() {
        return clickType;
    }

    /**
     * Holds CELL_CLICK or EDIT_CLICK, but the constructor accepts any int without checking it.
     */
    private int clickType;

    public DashboardUi(int clickType) {
        this.clickType = clickType;
    }
}
