/*
 * Public static factory that exposes the package-private DivisionListPresenter constructor,
 * passing its three dependencies through unchanged.
 */
package divisions;

import app.json.AppPreferences;

import app.dao.DivisionDao;
import app.dao.FavouriteDao;

public final class DivisionListPresenterFactory {
    public static DivisionListPresenter newInstance(FavouriteDao favouriteRepository,
                                                    DivisionDao divisionRepository, AppPreferences preferences) {
        return new DivisionListPresenter(favouriteRepository, divisionRepository, preferences);
    }
}
