/*
 * Static factory that builds a FeedsPresenter from its nine collaborators, giving code outside the
 * package access to its package-private constructor.
 */
package app.feed.presenter;

import app.profile.MyHcaConnectionPresenter;
import app.profile.UserProfilePresenter;

import app.feed.FeedPresenter;
import app.feed.FeedUpdatePresenter;
import feed.FavouriteFiltersPresenter;

import app.json.AppPreferences;

import app.cache.FeedFilterCache;

import javax.inject.Provider;
import errors.ErrorResolver;

import android.content.Context;

public final class FeedsPresenterFactory {

    /**
     * Arguments go through in the order the constructor declares them, and nothing is cached, so
     * each call returns a new presenter.
     */
    public static FeedsPresenter create(Context context,
                                        AppPreferences prefs,
                                        ErrorResolver errorMapper,
                                        FeedFilterCache dataStore,
                                        FavouriteFiltersPresenter favouriteFilters,
                                        FeedPresenter feedRepo,
                                        FeedUpdatePresenter groupRepo,
                                        MyHcaConnectionPresenter divisionRepo, UserProfilePresenter settingsRepo) {
        return new FeedsPresenter(context,
                prefs,
                errorMapper,
                dataStore,
                favouriteFilters,
                feedRepo, groupRepo,
                divisionRepo, settingsRepo);
    }

}
