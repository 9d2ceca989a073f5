package com.pritazo.inspire.models.ui.search;

/**
 * A filter a search screen can offer (SearchFilterListener.onFiltersLoaded); no caller reads one
 * yet.
 */
public class SearchFilter {
}
