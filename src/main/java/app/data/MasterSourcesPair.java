/*
 * Builds two master-data Singles at construction: badges first, then user profile links.
 */
package app.data;

import com.pritazo.inspire.models.api.response.master.MasterApiObject;

public final class MasterSourcesPair {

    private final io.reactivex.Single<MasterApiObject>[] sources;

    /**
     * Both fetch methods are called once here; later getSources calls return the same Singles.
     */
    MasterSourcesPair(BadgeRepository badgeRepository, UserProfileLinksLoader userProfileLinksLoader) {
        sources = new io.reactivex.Single[]{
                badgeRepository.fetchAllBadges(),
                userProfileLinksLoader.fetchUserProfileLinks(),
        };
    }

    /**
     * Returns the internal array itself, so changes made by callers show here.
     */
    public io.reactivex.Single<MasterApiObject>[] getSources() {
        return sources;
    }
}
