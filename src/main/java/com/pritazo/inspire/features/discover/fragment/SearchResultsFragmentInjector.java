/*
 * Declares a single injection entry point that fills a SearchResultsFragment's dependencies.
 */
package com.pritazo.inspire.features.discover.fragment;

public interface SearchResultsFragmentInjector {
    void inject(SearchResultsFragment fragment);
}
