/*
 * Supplies CommitteePresenter instances by passing the API client, committee DAO, preferences and
 * error resolver straight to the package-private constructor.
 */
package app.profile;

import app.dao.CommitteeDao;
import app.json.AppPreferences;
import errors.ErrorResolver;

import com.pritazo.inspire.api.HcaResourceApi;

public final class CommitteePresenterFactory {
    public static CommitteePresenter create(HcaResourceApi api, CommitteeDao repository, AppPreferences preferences, ErrorResolver errorMapper) {
        return new CommitteePresenter(api, repository, preferences, errorMapper);
    }
}
