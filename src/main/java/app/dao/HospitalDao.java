/*
 * Reads hospitals from the default Realm in two ways: a blocking lookup by id and a lazy,
 * case-insensitive name search. Both return detached copies, so the results survive closing the
 * Realm.
 */
package app.dao;

import androidx.annotation.WorkerThread;

import com.pritazo.inspire.data.db.entities.Hospital;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public final class HospitalDao extends BaseDao<Hospital> {

    HospitalDao() {}

    @WorkerThread
    public Hospital findById(Long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(getEntityClass());
            query.equalTo("id", id);
            Hospital entity = (Hospital) query.findFirst();
            return entity != null ? realm.copyFromRealm(entity) : null;
        }
    }

    public Single<List<Hospital>> searchByName(String str) {
        // noinspection unchecked
        return Single.create(emitter -> {
            Realm realm = Realm.getDefaultInstance();

            List<Hospital> filteredList = new ArrayList<>();

            // Matches any hospital whose name contains str anywhere, ignoring case; for example
            // "gen" finds both "General" and "St Gen".
            RealmResults<Hospital> filteredHospitals = realm
                    .where(Hospital.class)
                    .contains("name", str, Case.INSENSITIVE)
                    .findAll();

            if (filteredHospitals != null) {
                filteredList.addAll(realm.copyFromRealm(filteredHospitals));
            }

            // The Realm is closed only after the copies are made, and then the list is emitted,
            // empty if nothing matched.
            realm.close();
            emitter.onSuccess(filteredList);
        });
    }

    @Override
    protected Class<Hospital> getEntityClass() {
        return Hospital.class;
    }
}
