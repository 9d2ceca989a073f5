/*
 * Title row for search results, built through a Builder and fixed to view type
 * SEARCH_RESULTS_TITLE (0).
 */
package com.pritazo.inspire.models.ui.discover;

public final class SearchResultTitle extends SearchItem {


    private final String title;

    public String getTitle() {
        return title;
    }

    private SearchResultTitle(Builder builder) {
        super(SearchItem.SearchResultsViewTypes.SEARCH_RESULTS_TITLE);
        title = builder.title;
    }

    public static final class Builder {
        private String title;

        /**
         * Returns this builder so calls can be chained. If title is never called, the built item's
         * title is null.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current title, so one builder can produce
         * several items.
         */
        public SearchResultTitle build() {
            return new SearchResultTitle(this);
        }
    }

}
