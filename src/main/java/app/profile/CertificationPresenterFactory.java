package app.profile;

import app.dao.UserProfileDao;
import javax.inject.Provider;
import app.json.AppPreferences;
import errors.ErrorResolver;

/**
 * Static creator for callers outside the package, as the constructor is package-private.
 */
public final class CertificationPresenterFactory implements Provider {
    public static CertificationPresenter create(UserProfileDao userProfileDao, AppPreferences preferences, ErrorResolver errorMapper) {
        return new CertificationPresenter(userProfileDao, preferences, errorMapper);
    }
}
