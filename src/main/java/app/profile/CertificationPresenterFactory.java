/*
 * Builds CertificationPresenter instances. Its constructor is package-private, so code outside
 * app.profile gets one through create.
 */
package app.profile;

import app.dao.UserProfileDao;
import app.json.AppPreferences;
import errors.ErrorResolver;

public final class CertificationPresenterFactory {
    public static CertificationPresenter create(UserProfileDao userProfileDao, AppPreferences preferences, ErrorResolver errorMapper) {
        return new CertificationPresenter(userProfileDao, preferences, errorMapper);
    }
}
