/*
 * Creates ProfessionalExperiencePresenter from its six dependencies, passed in the constructor's
 * order: API client, experience DAO, RxTransformer, user profile DAO, preferences and error
 * resolver. The constructor is package-private, so this is the entry point from outside
 * app.profile.
 */
package app.profile;

import app.dao.ProfessionalExperienceDao;
import app.dao.UserProfileDao;
import app.json.AppPreferences;
import app.rx.RxTransformer;
import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;

public final class ProfessionalExperiencePresenterFactory {
    public static ProfessionalExperiencePresenter create(HcaResourceApi api, ProfessionalExperienceDao repository, RxTransformer schedulers,
                                                         UserProfileDao userProfileDao, AppPreferences preferences, ErrorResolver errorMapper) {
        return new ProfessionalExperiencePresenter(api, repository, schedulers, userProfileDao, preferences, errorMapper);
    }
}
