/*
 * Holds a tag with an id, a title and a selection flag, and all three can change through setters,
 * with setText replacing the title. Instances come from the three-argument constructor or from
 * newBuilder, whose build hands the builder to the private constructor.
 */
package com.pritazo.inspire.models.ui.mentormatch;

public class SelectableTag {
    private Long id;

    private String title;
    private boolean isSelected;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText(String text) {
        this.title = text;
    }

    public SelectableTag(Long id, String title, boolean isSelected) {
        this.id = id;
        this.title = title;
        this.isSelected = isSelected;
    }

    /**
     * Copies the builder's values, the id through setId and the others directly, with the same
     * effect either way.
     */
    private SelectableTag(Builder builder) {
        setId(builder.id);
        title = builder.title;
        isSelected = builder.isSelected;
    }

    /**
     * Values left unset arrive as null or false.
     */
    public static final class Builder {
        private Long id;
        private String title;
        private boolean isSelected;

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

        public SelectableTag build() {
            return new SelectableTag(this);
        }
    }
}
