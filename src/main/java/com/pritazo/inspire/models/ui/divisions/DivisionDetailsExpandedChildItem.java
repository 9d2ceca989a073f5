/*
 * Child row beneath an expandable parent. It carries an id, title and favourite state set at
 * construction, plus last-item and expand flags that start false.
 */
package com.pritazo.inspire.models.ui.divisions;

public final class DivisionDetailsExpandedChildItem {
    /**
     * Kept here because this class does not extend DivisionViewItem and so lacks its first and
     * last flags.
     */
    private boolean isLastItem;
    private Long favId;
    private Long id;
    private String title;
    private boolean isFavorited;
    private boolean expand;

    /**
     * The last-item and expand flags are not parameters and stay false until their setters run.
     */
    public DivisionDetailsExpandedChildItem(Long id, String title, Long favId, boolean isFavorited) {
        this.id = id;
        this.title = title;
        this.favId = favId;
        this.isFavorited = isFavorited;
    }

    public Long getFavId() {
        return favId;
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

    public boolean isFavorited() {
        return isFavorited;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFavId(Long favId) {
        this.favId = favId;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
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
