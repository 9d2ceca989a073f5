/*
 * Builds a FeedPresenter by passing each argument, in order, to its package-private constructor.
 * Because that constructor calls start(), every presenter returned here has already asked its
 * badge cache to populate.
 */
package app.feed;

import app.json.AppPreferences;

import android.content.Context;

import app.cache.BadgeCache;
import app.dao.DaoHolder;
import app.dao.DivisionDao;
import app.dao.FavouriteDao;
import app.dao.FeedGroupDao;
import app.dao.UnitDao;
import app.data.MasterSourcesBundle;
import app.data.MasterSourcesPair;

import com.pritazo.inspire.api.HcaResourceApi;

import javax.inject.Provider;
import app.rx.RxTransformer;

/**
 * Factory class to construct {@link FeedPresenter}.
 */
public final class FeedPresenterFactory {

    /**
     * Construct a new presenter.
     */
    public static FeedPresenter create(final Context context, final AppPreferences userRepository, final HcaResourceApi hcaApi,
                                       final DaoHolder daoHolder, final BadgeCache badgeRepository,
                                       final RxTransformer schedulers, final DivisionDao divisionDao, final FavouriteDao favouriteDao,
                                       final FeedGroupDao groupDao, final UnitDao unitDao, final MasterSourcesBundle masterDataRepository,
                                       final MasterSourcesPair profileMasterData) {
        return new FeedPresenter(context, userRepository, hcaApi, daoHolder, badgeRepository, schedulers, divisionDao, favouriteDao, groupDao, unitDao, masterDataRepository, profileMasterData);
    }
}
