/*
 * Describes one badge category for display: a view type id, its badge list, a color, a name and a
 * sort sequence. Instances are made through Builder. The private constructor copies the builder's
 * values through the outer setters, and those setters stay public, so a built category can still
 * be changed. BadgeCategoryComparator sorts categories by ascending sequence.
 */
package com.pritazo.inspire.models.ui.badges;

import java.util.Comparator;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration", "unused"})
public final class BadgeCategoryUi {

    // Returns only -1, 0 or 1. For sequences 2 and 5 it returns -1, so the category with the lower
    // sequence sorts first, and equal sequences compare as 0.
    public static class BadgeCategoryComparator implements Comparator<BadgeCategoryUi> {

        @Override
        public int compare(BadgeCategoryUi o1, BadgeCategoryUi o2) {
            if (o1.getSequence() == o2.getSequence()) {
                return 0;
            } else if (o1.getSequence() > o2.getSequence()) {
                return 1;
            }
            return -1;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<BadgeUi> getBadges() {
        return badges;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getColor() {
        return color;
    }

    public int getSequence() {
        return sequence;
    }

    public Long getViewTypeId() {
        return viewTypeId;
    }

    public void setBadges(List<BadgeUi> badges) {
        this.badges = badges;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    // Unlike the other setters on this class, returns this so it can be chained.
    public BadgeCategoryUi setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public void setViewTypeId(Long viewTypeId) {
        this.viewTypeId = viewTypeId;
    }

    private Long viewTypeId;
    private List<BadgeUi> badges;
    private String color;
    private String categoryName;
    private int sequence;

    // Copies every builder field. Any field never set on the builder arrives as its default: null
    // for the objects, 0 for sequence.
    private BadgeCategoryUi(Builder builder) {
        setViewTypeId(builder.viewTypeId);
        setBadges(builder.badges);
        setColor(builder.color);
        setCategoryName(builder.categoryName);
        setSequence(builder.sequence);
    }

    // Most fields have two setter forms here (for example color and setColor) that write the same
    // field, so whichever is called last wins.
    public static final class Builder {
        private Long viewTypeId;
        private List<BadgeUi> badges;
        private String color;
        private String categoryName;
        private int sequence;

        private Builder() {
        }

        public Builder badges(List<BadgeUi> val) {
            badges = val;
            return this;
        }

        /**
         * Each call makes a new category, but every category built from the same builder shares
         * the same badges list reference.
         */
        public BadgeCategoryUi build() {
            return new BadgeCategoryUi(this);
        }

        public Builder categoryName(String val) {
            categoryName = val;
            return this;
        }

        public Builder color(String val) {
            color = val;
            return this;
        }

        public Builder setBadges(List<BadgeUi> badges) {
            this.badges = badges;
            return this;
        }

        public Builder setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setViewTypeId(Long viewTypeId) {
            this.viewTypeId = viewTypeId;
            return this;
        }

        /**
         * Takes a primitive long that is boxed, so this form cannot store a null id;
         * setViewTypeId(Long) can.
         */
        public Builder viewTypeId(long val) {
            viewTypeId = val;
            return this;
        }
    }
}
