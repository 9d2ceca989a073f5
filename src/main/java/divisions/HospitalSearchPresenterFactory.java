/*
 * Public static factory that exposes the package-private HospitalSearchPresenter constructor,
 * passing the hospital, favourite, unit and division DAOs through unchanged and in order.
 */
package divisions;

import app.dao.DivisionDao;
import app.dao.FavouriteDao;
import app.dao.HospitalDao;
import app.dao.UnitDao;

public final class HospitalSearchPresenterFactory {
    public static HospitalSearchPresenter newInstance(HospitalDao hospitalRepository,
                                                      FavouriteDao favouriteRepository, UnitDao unitRepository, DivisionDao divisionRepository) {
        return new HospitalSearchPresenter(hospitalRepository, favouriteRepository, unitRepository, divisionRepository);
    }
}
