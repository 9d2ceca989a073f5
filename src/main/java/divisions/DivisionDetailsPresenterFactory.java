/*
 * Public static factory that exposes the package-private DivisionDetailsPresenter constructor to
 * callers outside the divisions package, passing every dependency through unchanged and in the
 * same order.
 */
package divisions;

import app.dao.DivisionDao;
import app.dao.FavouriteDao;
import app.dao.FeedGroupDao;

import app.json.AppPreferences;

import android.content.Context;

import com.pritazo.inspire.api.HcaResourceApi;

public final class DivisionDetailsPresenterFactory {
    /**
     * Performs no checks of its own, so null dependencies reach the presenter exactly as given.
     */
    public static DivisionDetailsPresenter newInstance(Context context,
                                                       HcaResourceApi hcaResourceApi_,
                                                       DivisionDao divisionRepository,
                                                       FavouriteDao favouriteRepository,
                                                       FeedGroupDao feedRepository,
                                                       AppPreferences preferences) {
        return new DivisionDetailsPresenter(context, hcaResourceApi_, divisionRepository, favouriteRepository, feedRepository, preferences);
    }
}
