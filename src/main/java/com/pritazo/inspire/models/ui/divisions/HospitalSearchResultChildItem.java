/*
 * Child row in hospital search results. Only the title is a constructor argument; the id, expand
 * and last-item values are filled by setters.
 */
package com.pritazo.inspire.models.ui.divisions;

public final class HospitalSearchResultChildItem {
    private boolean isLastItem;
    /**
     * Null until setId is called.
     */
    private Long id;
    private String title;
    private boolean expand;

    /**
     * The expand and last-item flags start false.
     */
    public HospitalSearchResultChildItem(String title) {
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
