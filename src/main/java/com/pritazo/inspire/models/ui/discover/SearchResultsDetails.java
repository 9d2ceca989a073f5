/*
 * Detail row for search results whose id, image URL, title and subtitle are all fixed at
 * construction. The Builder takes every value in its constructor, and build copies them into a new
 * item with view type SEARCH_RESULTS_DETAILS (1). Only the inherited last-item flag can change
 * afterwards.
 */
package com.pritazo.inspire.models.ui.discover;

public class SearchResultsDetails extends SearchItem {


    private final String title;
    private final String imageUrl;
    /**
     * Boxed, so the id may be null.
     */
    private final Long id;
    private final String subTitle;

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Private, so items come only from Builder.build.
     */
    private SearchResultsDetails(Builder builder) {
        super(SearchItem.SearchResultsViewTypes.SEARCH_RESULTS_DETAILS);
        id = builder.id;
        imageUrl = builder.imageUrl;
        title = builder.title;
        subTitle = builder.subTitle;
    }

    public static final class Builder {
        private final Long id;
        private final String imageUrl;
        private final String title;
        private final String subTitle;

        public Builder(Long id, String imageUrl, String title, String subTitle) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.title = title;
            this.subTitle = subTitle;
        }

        /**
         * Can be called repeatedly; each call returns a separate item holding the same values.
         */
        public SearchResultsDetails build() {
            return new SearchResultsDetails(this);
        }
    }
}
