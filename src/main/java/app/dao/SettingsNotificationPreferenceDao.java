/*
 * Reads the single notification preference record lazily on each subscription. It emits a detached
 * copy, or an error when none is stored.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.SettingsNotificationPreference;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Realm;

public class SettingsNotificationPreferenceDao extends BaseDao<SettingsNotificationPreference> {

    SettingsNotificationPreferenceDao() {}

    public Single<SettingsNotificationPreference> findFirst() {
        // noinspection unchecked
        return Single.create(emitter -> {
            final Realm realm = Realm.getDefaultInstance();
            try {
                if (!realm.isInTransaction()) {
                    realm.refresh();
                }
                // No ordering is applied, so if several rows exist the first in Realm's order is
                // taken.
                SettingsNotificationPreference entity = realm.where(getEntityClass()).findFirst();
                if (entity != null) {
                    emitter.onSuccess(realm.copyFromRealm((entity)));
                } else {
                    // The message joins the text and the class name with no space, for example
                    // "Cannot find objectSettingsNotificationPreference".
                    emitter.onError(new Exception("Cannot find object" + getEntityClass().getSimpleName()));
                }
            } finally {
                // Runs on both the success and the error path.
                realm.close();
            }
        });
    }

    @Override
    protected Class<SettingsNotificationPreference> getEntityClass() {
        return SettingsNotificationPreference.class;
    }

}
