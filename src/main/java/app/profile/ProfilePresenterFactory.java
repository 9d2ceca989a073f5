/*
 * Public creator for ProfilePresenter that forwards the seven dependencies to the package-private
 * constructor. sectionsRepository becomes the presenter's profileSectionsRepository, and
 * profileCache becomes the analytics object that receives the loaded profile in onComplete.
 */
package app.profile;

import android.content.Context;

import app.analytics2.UserProfileAnalytics;
import app.dao.ProfileSectionsRepository;
import app.dao.UserProfileDao;
import app.json.AppPreferences;
import app.rx.RxTransformer;

import com.pritazo.inspire.api.HcaResourceApi;

public final class ProfilePresenterFactory {

  public static ProfilePresenter create(
      Context context,
      AppPreferences prefs,
      HcaResourceApi api,
      UserProfileDao profileRepository,
      ProfileSectionsRepository sectionsRepository,
      UserProfileAnalytics profileCache,
      RxTransformer schedulers) {
    return new ProfilePresenter(
            context,
            prefs,
            api,
            profileRepository,
            sectionsRepository,
            profileCache,
            schedulers);
  }
}
