/*
 * Immutable jobs-list entry carrying a title, always passing 103 to its superclass.
 */
package com.pritazo.inspire.models.ui.jobs;

public final class NoJobsAvailable extends AbstractJobsItems {

    private final String title;

    public NoJobsAvailable(String title) {
        super(103);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
