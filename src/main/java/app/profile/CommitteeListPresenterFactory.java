/*
 * Creates CommitteeListPresenter from its DAO, preferences and error resolver. The constructor is
 * package-private, so callers elsewhere go through create.
 */
package app.profile;

import app.dao.CommitteeDao;
import app.json.AppPreferences;
import errors.ErrorResolver;

public final class CommitteeListPresenterFactory {
    public static CommitteeListPresenter create(CommitteeDao committeeRepository, AppPreferences preferences, ErrorResolver errorMapper) {
        return new CommitteeListPresenter(committeeRepository, preferences, errorMapper);
    }
}
