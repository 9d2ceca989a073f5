/*
 * Mutable settings entry that pairs a title with a checked flag. Instances come only from the
 * nested Builder: build() hands the builder to the private constructor, which copies both values
 * across.
 */
package com.pritazo.inspire.models.ui.settings;

public class SettingsChildItem {
    private boolean isChecked;
    private String title;
    private SettingsChildItem(Builder builder) {
        this.isChecked = builder.isChecked;
        this.title = builder.title;
    }
    public String getTitle() {
        return title;
    }
    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public static final class Builder {
        private boolean isChecked;
        private String title;
        public Builder() {
        }
        /**
         * Each call makes a new item. Fields never set on the builder arrive as false and null,
         * and later builder calls do not change items already built.
         */
        public SettingsChildItem build() {
            return new SettingsChildItem(this);
        }
        public Builder isChecked(boolean checked) {
            isChecked = checked;
            return this;
        }
        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
