/*
 * Loads one user's professional experience rows lazily on each subscription. The rows are copied
 * out of the Realm before it closes, so the emitted list holds plain objects.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.ProfessionalExperience;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.CollectionUtils;

public class ProfessionalExperienceDao extends BaseDao<ProfessionalExperience> {

    ProfessionalExperienceDao() {}

    public Single<List<ProfessionalExperience>> findByUserId(long userId) {
        // noinspection unchecked
        return Single.create(emitter -> {
            final Realm realm = Realm.getDefaultInstance();
            try {
            if (!realm.isInTransaction()) {
                realm.refresh();
            }
            RealmQuery query = realm.where(getEntityClass());
            query.equalTo("userId", userId);

            // The live results are wrapped in an ArrayList, and copyFromRealm then detaches each
            // element in order.
            ArrayList<ProfessionalExperience> list = new ArrayList<>(query.findAll());
            if (!CollectionUtils.isNullOrEmpty(list)) {
                emitter.onSuccess(realm.copyFromRealm(list));
            } else {
                // Zero matches emit an empty list rather than an error.
                emitter.onSuccess(Collections.emptyList());
            }
            } finally {
                // Closing in finally releases this thread's Realm reference even if the query
                // throws.
                realm.close();
            }
        });
    }

    @Override
    protected Class<ProfessionalExperience> getEntityClass() {
        return ProfessionalExperience.class;
    }

}
