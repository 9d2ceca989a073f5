/*
 * Expandable parent row in hospital search results that holds a title, an optional id and a list
 * of HospitalSearchResultChildItem rows. The child list is null until setChildItems stores the
 * caller's list, and isExpanded starts false.
 */
package com.pritazo.inspire.models.ui.divisions;

import java.util.List;

public final class HospitalSearchResultParentItem {
    private String title;
    private Long id;
    /**
     * Stored as given rather than copied, so any holder of the same list sees changes made through
     * it.
     */
    private List<HospitalSearchResultChildItem> childItems;
    private boolean isExpanded;

    public HospitalSearchResultParentItem(String title) {
        this.title = title;
    }

    public List<HospitalSearchResultChildItem> getChildItems() {
        return childItems;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setChildItems(List<HospitalSearchResultChildItem> childItems) {
        this.childItems = childItems;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
