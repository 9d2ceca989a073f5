/*
 * Header row for a unit feed. It carries the unit id, a title, a subtitle and favourite state,
 * meaning a flag plus the id of the favourite record. Instances come only from the nested Builder,
 * whose values the private constructor copies. Every field stays mutable afterwards through
 * setters.
 */
package com.pritazo.inspire.models.ui.units;

import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

public final class UnitsHeaderInfo extends AbstractFeedItem {
    /**
     * Boxed, so it stays null when the builder never sets it; the same holds for unitId.
     */
    private Long favId;
    private boolean isFavorited;
    private String subTitle;
    private String title;
    private Long unitId;
    private UnitsHeaderInfo(Builder builder) {
        // Both leading AbstractFeedItem arguments are fixed at -1 for every header, and the view
        // type is always HEADER. The unit's own id is kept separately in unitId.
        super(-1L, -1L, RecyclerViewType.HEADER);
        this.unitId = builder.unitId;
        this.title = builder.title;
        this.subTitle = builder.subTitle;
        this.isFavorited = builder.isFavorited;
        this.favId = builder.favId;
    }
    public Long getFavId() {
        return favId;
    }
    public String getSubTitle() {
        return subTitle;
    }
    public String getTitle() {
        return title;
    }
    public Long getUnitId() {
        return unitId;
    }
    public boolean isFavorited() {
        return isFavorited;
    }
    public void setFavId(Long favId) {
        this.favId = favId;
    }
    /**
     * The flag and favId change independently, so a caller toggling favourite state must update
     * both itself.
     */
    public void setFavorited(boolean favorited) {
        this.isFavorited = favorited;
    }
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }
    public static final class Builder {
        private Long favId;
        private boolean isFavorited;
        private String subTitle;
        private String title;
        private Long unitId;
        public Builder() {
        }
        public UnitsHeaderInfo build() {
            return new UnitsHeaderInfo(this);
        }
        public Builder favId(Long favId) {
            this.favId = favId;
            return this;
        }
        public Builder isFavorited(boolean favorited) {
            this.isFavorited = favorited;
            return this;
        }
        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }
        public Builder title(String title) {
            this.title = title;
            return this;
        }
        public Builder unitId(Long unitId) {
            this.unitId = unitId;
            return this;
        }
    }
}
