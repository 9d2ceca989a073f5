/*
 * Expandable settings group for a list. It holds a title, a description, a notification category,
 * a list of child items and a selected flag that carries the expanded state. The nested Builder
 * gathers these values, and build() passes it to the private constructor, which copies them and
 * fixes the view type. The title, the child list and the selected flag can change later; the
 * description and the notification type cannot.
 */
package com.pritazo.inspire.models.ui.settings;

import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

import java.util.List;

public class SettingsParentItem extends AbstractSettingsItem {
    private final String description;
    private final NotificationType notificationType;
    private boolean isSelected;
    /**
     * Stored by reference, as given by the builder or the setter, so changes the caller makes to
     * the list show up here. It may be null if never set.
     */
    private List<SettingsChildItem> settingsChildItems;
    private String title;
    private SettingsParentItem(Builder builder) {
        // Every parent item gets the fixed view type ITEM, since the constructor takes no type
        // argument.
        super(RecyclerViewType.ITEM);
        // The builder's expanded flag becomes the selected flag, so "selected" and "expanded" are
        // the same state here.
        this.isSelected = builder.isExpanded;
        this.title = builder.title;
        this.description = builder.description;
        this.settingsChildItems = builder.settingsChildItems;
        this.notificationType = builder.notificationType;
    }
    public String getDescription() {
        return description;
    }
    public SettingsParentItem.NotificationType getNotificationType() {
        return notificationType;
    }
    public List<SettingsChildItem> getSettingsChildItems() {
        return settingsChildItems;
    }
    public String getTitle() {
        return title;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean expanded) {
        isSelected = expanded;
    }
    public void setSettingsChildItems(List<SettingsChildItem> settingsChildItems) {
        this.settingsChildItems = settingsChildItems;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Declares the int constants 1 to 4 inside an annotation type; none of the fields in this
     * class hold them.
     */
    public @interface Type {
        int INSTANTLY = 1;
        int DAILY = 2;
        int WEEKLY = 3;
        int MONTHLY = 4;
    }
    public static final class Builder {
        private String description;
        private boolean isExpanded;
        private NotificationType notificationType;
        private List<SettingsChildItem> settingsChildItems;
        private String title;
        public Builder() {
        }
        public SettingsParentItem build() {
            return new SettingsParentItem(this);
        }
        public Builder description(String description) {
            this.description = description;
            return this;
        }
        public Builder isExpanded(boolean expanded) {
            isExpanded = expanded;
            return this;
        }
        /**
         * Leaving this unset yields a null notification type, not NONE.
         */
        public Builder setNotificationType(NotificationType notificationType) {
            this.notificationType = notificationType;
            return this;
        }
        public Builder settingsChildItems(List<SettingsChildItem> settingsChildItems) {
            this.settingsChildItems = settingsChildItems;
            return this;
        }
        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
    /**
     * NONE is an explicit value, distinct from a null notification type.
     */
    public enum NotificationType {
        BADGES,
        JOBS,
        FEED_UPDATES,
        FS,
        NONE,
    }
}
