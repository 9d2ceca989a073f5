/*
 * Holds one checkable list entry made of an id, a title and a selection flag, and only the flag
 * can change after construction, through setSelected. Instances come either from the Builder,
 * whose build passes itself to the private constructor that copies all three values, or from the
 * title-only constructor.
 */
package com.pritazo.inspire.models.ui.mentormatch;

public class CheckedTextViewItem {
    private Long id;

    private String title;

    private boolean isSelected;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private CheckedTextViewItem(Builder builder) {
        id = builder.id;
        title = builder.title;
        isSelected = builder.isSelected;
    }

    /**
     * Leaves id null and the flag false, so a caller that needs getId must use the Builder
     * instead.
     */
    public CheckedTextViewItem(String title) {
        this.title = title;
    }

    public static final class Builder {
        private Long id;
        private String title;
        private boolean isSelected;

        public Builder() {
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder isSelected(boolean val) {
            isSelected = val;
            return this;
        }

        public CheckedTextViewItem build() {
            return new CheckedTextViewItem(this);
        }
    }
}
