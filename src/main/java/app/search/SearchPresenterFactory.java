/*
 * Builds a SearchPresenter from its five collaborators, passing them in constructor order, so
 * callers outside app.search can get one despite the package-private constructor.
 */
package app.search;

import app.profile.UserProfilePresenter;

import discover.DiscoverInteractor;
import errors.ErrorResolver;
import groupdetails.GroupDetailsPresenter;

public final class SearchPresenterFactory {


    public static SearchPresenter create(
            UserProfilePresenter unitSearch, DiscoverInteractor recentSearchRepository,
            ErrorResolver errorMapper, UniversalSearchPresenter universalSearch, GroupDetailsPresenter globalSearch) {
        return new SearchPresenter(
                unitSearch,
                recentSearchRepository,
                errorMapper,
                universalSearch,
                globalSearch);
    }
}
