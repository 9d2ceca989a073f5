/*
 * Base type for divisions list rows. Subclasses fix an integer type at construction, readable
 * through the final getType. First and last flags mark a row's place in a list.
 */
package com.pritazo.inspire.models.ui.divisions;

public abstract class DivisionViewItem {

    /**
     * Annotation-type fields are implicitly public, static and final. The same values appear in
     * DivisionsDetails.Type.
     */
    public @interface Type {

        public static final int INFO = 0;
        public static final int CAROUSEL = 1;
        public static final int HOSPITAL = 2;
    }

    private final int type;
    private boolean isFirstItem;
    private boolean isLastItem;

    /**
     * Package-private, so only classes in this package can call it and extend the type.
     */
    DivisionViewItem(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }
}
