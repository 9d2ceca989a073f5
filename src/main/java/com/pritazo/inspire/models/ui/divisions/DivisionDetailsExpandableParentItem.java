/*
 * Expandable list row describing one entry with contact details, favourite state and a list of
 * child rows. The two-argument constructor sets type HOSPITAL (2) with an id and title, while the
 * no-argument constructor uses type 101, which no Type constant names. All other fields are filled
 * through setters. The expansion and favourite flags are plain state that callers toggle.
 */
package com.pritazo.inspire.models.ui.divisions;

import java.util.Comparator;
import java.util.List;

public final class DivisionDetailsExpandableParentItem extends DivisionViewItem {
    private String title;
    private String phoneNumber;
    private String location;
    private String url;
    private Long id;
    private Long favId;
    /**
     * Stored by reference rather than copied, and null until setChildItems is called.
     */
    private List<DivisionDetailsExpandedChildItem> childItems;
    private boolean isExpanded;
    private boolean isFavourited;

    /**
     * Only id and title are set here; phone number, location, url and favourite id stay null and
     * both flags stay false.
     */
    public DivisionDetailsExpandableParentItem(Long id, String Title) {
        super(Type.HOSPITAL);
        this.id = id;
        this.title = Title;
    }

    public DivisionDetailsExpandableParentItem() {
        super(101);
    }

    public List<DivisionDetailsExpandedChildItem> getChildItems() {
        return childItems;
    }

    public Long getFavId() {
        return favId;
    }

    public Long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isFavourited() {
        return isFavourited;
    }

    public void setChildItems(List<DivisionDetailsExpandedChildItem> childItems) {
        this.childItems = childItems;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setFavId(Long favId) {
        this.favId = favId;
    }

    public void setFavourited(boolean favourited) {
        isFavourited = favourited;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Orders rows by title with String.compareTo, so case matters: "Zebra" sorts before "apple"
     * because 'Z' (90) is below 'a' (97).
     */
    public static class TitleComparator implements Comparator<DivisionViewItem> {

        @Override
        public int compare(DivisionViewItem o1, DivisionViewItem o2) {
            // Both arguments must be DivisionDetailsExpandableParentItem instances; any other
            // DivisionViewItem subtype causes a ClassCastException. The first item's title must
            // also be non-null.
            return ((DivisionDetailsExpandableParentItem)o1).getTitle().compareTo(((DivisionDetailsExpandableParentItem)o2).getTitle());
        }
    }
}
