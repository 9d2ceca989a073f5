/*
 * Holds the ordered rows of a divisions screen and hands them out as a read-only view of the list
 * passed in.
 */
package com.pritazo.inspire.models.ui.divisions;

import java.util.Collections;
import java.util.List;

public final class DivisionsDetails {

    public @interface Type {

        public static final int INFO = 0;
        public static final int CAROUSEL = 1;
        public static final int HOSPITAL = 2;
    }

    private final List<? extends DivisionViewItem> items;

    /**
     * Keeps the caller's list rather than copying it, so later changes to that list show through
     * getItems.
     */
    public DivisionsDetails(List<DivisionViewItem> items) {
        this.items = items;
    }

    public List<DivisionViewItem> getItems() {
        return Collections.unmodifiableList(items);
    }
}
