/*
 * Builds a GlobalSearchPresenter from its three collaborators, letting code outside app.search
 * reach the package-private constructor.
 */
package app.search;

import discover.DiscoverSearchInteractor;
import errors.ErrorResolver;
import groupdetails.GroupDetailsPresenter;

public final class GlobalSearchPresenterFactory {


    public static GlobalSearchPresenter create(
            DiscoverSearchInteractor unitSearchRepository,
            GroupDetailsPresenter globalSearchUseCase,
            ErrorResolver errorMapper) {
        return new GlobalSearchPresenter(
                unitSearchRepository,
                globalSearchUseCase,
                errorMapper);
    }
}
