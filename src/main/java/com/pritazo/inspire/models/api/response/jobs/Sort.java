/*
 * Holds two independent sorted and unsorted flags; nothing here keeps them opposite, and both
 * default to false.
 */
package com.pritazo.inspire.models.api.response.jobs;

public final class Sort {

    private boolean sorted;
    private boolean unsorted;

    public boolean isSorted() {
        return sorted;
    }

    public boolean isUnsorted() {
        return unsorted;
    }
}
