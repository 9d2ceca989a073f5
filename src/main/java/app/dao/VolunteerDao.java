/*
 * Returns one user's volunteer records, queried lazily on subscribe. They are copied out of the
 * Realm, so the emitted list does not depend on the instance closed in finally.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.Volunteer;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.CollectionUtils;

import io.realm.Realm;

public class VolunteerDao extends BaseDao<Volunteer> {

    VolunteerDao() {}

    public Single<List<Volunteer>> findByUserId(long userId) {
        // noinspection unchecked
        return Single.create(emitter -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                // Refresh brings in writes committed on other threads; Realm forbids it inside an
                // open transaction, hence the check.
                if (!realm.isInTransaction()) {
                    realm.refresh();
                }
                RealmQuery query = realm.where(getEntityClass());
                query.equalTo("userId", userId);

                ArrayList<Volunteer> list = new ArrayList<>(query.findAll());
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    emitter.onSuccess(realm.copyFromRealm(list));
                } else {
                    // Zero rows emit an immutable empty list.
                    emitter.onSuccess(Collections.emptyList());
                }
            } finally {
                // Runs on success and on failure alike.
                realm.close();
            }
        });
    }

    @Override
    protected Class<Volunteer> getEntityClass() {
        return Volunteer.class;
    }

}
