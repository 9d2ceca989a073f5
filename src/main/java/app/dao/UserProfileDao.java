/*
 * Wraps BaseDao for user profiles. fetchProfile reads the row marked as the current user's own
 * profile. The save, update, lookup and listener methods delegate straight to inherited BaseDao
 * calls. fetchProfile builds its Single lazily, so the Realm work happens at subscription, on the
 * subscribing thread.
 */
package app.dao;

import java.util.List;

import callbacks.ListChangeCallback;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.user.UserProfileResponse;

import base.BaseDao;

import io.reactivex.Single;

import io.realm.Realm;

import java.util.Objects;

import logging.Logger;

public class UserProfileDao extends BaseDao<UserProfile> {

    UserProfileDao() {}

    /**
     * Emits the profile row whose "profileType" is MY_PROFILE; when no row matches, only a debug log is
     * written and the emitter receives nothing.
     */
    public Single<UserProfile> fetchProfile() {
        try {
            //noinspection unchecked
            return Single.create(emitter -> {
                final Realm realm = Realm.getDefaultInstance();
                try {
                    if (!realm.isInTransaction()) {
                        realm.refresh();
                    }
                    // Matches on profileType alone, so if several MY_PROFILE rows exist, the first
                    // one found is emitted.
                    final UserProfile profile = realm.where(getEntityClass()).equalTo("profileType", UserProfileResponse.ProfileType.MY_PROFILE).findFirst();
                    if (profile != null) {
                        // A detached copy is emitted so it stays readable after the finally block
                        // closes the Realm.
                        emitter.onSuccess(realm.copyFromRealm(profile));
                    } else {
                        Logger.tag("UserProfileDao").d("Cannot find current user object %s", getEntityClass().getSimpleName());
                    }
                } finally {
                    realm.close();
                }
            });
        } catch (Exception e) {
            // Logs the message of any exception thrown while building the Single; requireNonNull
            // throws if that message is null.
            Logger.tag("UserProfileDao").d(Objects.requireNonNull(e.getMessage()));
        }

        return null;
    }

    public Single<UserProfile> saveProfile(UserProfile profile) {
        return save(profile);
    }

    public Single<UserProfile> updateProfile(UserProfile profile) {
        return update(profile);
    }

    public void addProfilesListener(ListChangeCallback<List<UserProfile>> listener) {
        addListener(listener);
    }

    /** The stored profile of the user with the given id. */
    public Single<UserProfile> findByUserId(long userId) {
        return findById(userId);
    }

    /**
     * Same lookup as findByUserId: both pass the user id to the inherited findById.
     */
    public Single<UserProfile> getUserProfile(long userId) {
        return findById(userId);
    }

    @Override
    protected Class<UserProfile> getEntityClass() {
        return UserProfile.class;
    }

}
