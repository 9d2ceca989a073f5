package app.search;

import com.pritazo.inspire.models.ui.search.SearchFilter;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.List;

import app.base.BaseView;

/**
 * Hears the answers of the UniversalSearchPresenter: the hits of a search and the filters to offer.
 */
public interface SearchFilterListener extends BaseView {
    void onSearchResults(List<SearchGlobal> results);

    void onFiltersLoaded(List<SearchFilter> filters);
}
