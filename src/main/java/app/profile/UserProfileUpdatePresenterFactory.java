package app.profile;

import app.dao.UserProfileDao;
import app.json.AppPreferences;
import app.rx.RxTransformer;

import com.pritazo.inspire.api.HcaResourceApi;

/**
 * The constructor is package-private, so other packages obtain the presenter through this static
 * method.
 */
public final class UserProfileUpdatePresenterFactory {
    public static UserProfileUpdatePresenter create(HcaResourceApi api, UserProfileDao userProfileDao, RxTransformer schedulers, AppPreferences preferences) {
        return new UserProfileUpdatePresenter(api, userProfileDao, schedulers, preferences);
    }
}
