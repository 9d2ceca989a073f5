/*
 * Each call to create builds a VolunteerEditPresenter from the API client, volunteer DAO,
 * RxTransformer, preferences and error resolver. They are handed to its constructor in that order.
 */
package app.profile;

import app.dao.VolunteerDao;
import app.json.AppPreferences;
import app.rx.RxTransformer;
import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;

public final class VolunteerEditPresenterFactory {
    public static VolunteerEditPresenter create(HcaResourceApi api, VolunteerDao volunteerDao,
                                             RxTransformer schedulers, AppPreferences preferences, ErrorResolver errorMapper) {
        return new VolunteerEditPresenter(api, volunteerDao, schedulers, preferences, errorMapper);
    }
}
