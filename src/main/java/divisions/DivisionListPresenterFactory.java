package divisions;

import app.json.AppPreferences;

import app.dao.DivisionDao;
import app.dao.FavouriteDao;

import app.di3.d;

/**
 * Creation entry point that passes its three dependencies unchanged to the package-private
 * constructor.
 */
public final class DivisionListPresenterFactory implements d {
    public static DivisionListPresenter newInstance(FavouriteDao favouriteRepository,
                                                    DivisionDao divisionRepository, AppPreferences preferences) {
        return new DivisionListPresenter(favouriteRepository, divisionRepository, preferences);
    }
}
