/*
 * Base for profile rows: holds an int type tag from MyProfileDetails.Type, fixed at construction,
 * plus first and last flags that setters can change at any time.
 */
package com.pritazo.inspire.models.ui.profile;

public abstract class AbstractProfileItem {

    private int type;
    private boolean firstItem;
    private boolean lastItem;

    AbstractProfileItem(@MyProfileDetails.Type int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    /**
     * Leaves type at 0, which is the value of Type.NAME_PICTURE.
     */
    protected AbstractProfileItem() {}
}
