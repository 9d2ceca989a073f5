/*
 * Declares a single injection entry point that fills a SearchFragment's dependencies.
 */
package com.pritazo.inspire.features.discover.fragment;

public interface SearchFragmentInjector {
    void inject(SearchFragment fragment);
}
