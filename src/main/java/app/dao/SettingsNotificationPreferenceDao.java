package app.dao;

import com.pritazo.inspire.data.db.entities.SettingsNotificationPreference;

import base.HospitalLookup;

import io.reactivex.x_2;
import io.realm.Realm;

public class SettingsNotificationPreferenceDao extends HospitalLookup<SettingsNotificationPreference> {

    SettingsNotificationPreferenceDao() {}

    /**
     * The query has no conditions, so any stored row can be the one emitted.
     */
    public x_2<SettingsNotificationPreference> findFirst() {
        // noinspection unchecked
        return x_2.j(emitter -> {
            final Realm realm = Realm.getDefaultInstance();
            if (!realm.p0()) {
                realm.q0();
            }
            SettingsNotificationPreference entity = (SettingsNotificationPreference) realm.where(getEntityClass()).m();
            if (entity != null) {
                emitter.e(realm.w0((entity)));
            } else {
                // Unlike a missing user profile, an absent row is an error, e.g. "Cannot find
                // objectSettingsNotificationPreference".
                emitter.onError(new Exception("Cannot find object" + getEntityClass().getSimpleName()));
            }
        });
    }

    @Override
    protected Class<SettingsNotificationPreference> getEntityClass() {
        return SettingsNotificationPreference.class;
    }

}
