/*
 * Base type for search result rows. SearchResultTitle and SearchResultsDetails pass their fixed
 * view type to the constructor, and a mutable last-item flag is set afterwards.
 */
package com.pritazo.inspire.models.ui.discover;

public abstract class SearchItem {

    /**
     * SearchResultTitle passes 0 and SearchResultsDetails passes 1.
     */
    public @interface SearchResultsViewTypes {
        int SEARCH_RESULTS_TITLE = 0;
        int SEARCH_RESULTS_DETAILS = 1;
    }

    private final int itemType;
    private boolean lastItem;

    public SearchItem(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return itemType;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
