/*
 * Fetches the user profile links, saves the values of links with ids 1 and 2 into preferences
 * under fixed keys, and returns every link as a master-data object.
 */
package app.data;

import app.json.AppPreferences;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.response.master.MasterApiObject;
import com.pritazo.inspire.models.api.response.master.MasterApiUserProfileLinks;
import com.pritazo.inspire.models.api.response.user.UserProfileLinkResponse;

import rx.RxOperator;

public final class UserProfileLinksLoader {
    private final AppPreferences prefs;
    private final HcaResourceApi api;

    /**
     * This constructor is package-private; UserProfileLinksLoaderFactory creates instances.
     */
    UserProfileLinksLoader(AppPreferences prefs, HcaResourceApi api) {
        this.prefs = prefs;
        this.api = api;
    }

    public io.reactivex.Single<MasterApiObject> fetchUserProfileLinks() {
        // Errors go to retryWhen with an RxOperator built with 3, which decides whether the
        // request is made again.
        return api.getUserProfileLinks().retryWhen(new RxOperator(3))
                .<MasterApiObject>map(userProfileLinks -> {
                    for (UserProfileLinkResponse userProfileLink : userProfileLinks) {
                        // Ids other than 1 and 2 are not saved. If an id appears twice, the later
                        // link's value is written last.
                        if (userProfileLink.getId() == 1) {
                            prefs.putString("user_add_education", userProfileLink.getValue());
                        } else if (userProfileLink.getId() == 2) {
                            prefs.putString("user_add_certification", userProfileLink.getValue());
                        }
                    }
                    // Wraps the full list, including the links that were not saved.
                    return new MasterApiUserProfileLinks(userProfileLinks);
                });

    }
}
