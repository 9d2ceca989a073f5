/*
 * Saved-search list entry with no data, always passing 101 upward.
 */
package com.pritazo.inspire.models.ui.jobs;

public class SavedSearchTitle extends AbstractSavedSearchItem {

    public SavedSearchTitle() {
        super(101);
    }

}
