/*
 * Reads units synchronously on the calling thread, either one by id or all the units of a
 * hospital. Results are detached copies, so they stay usable after the Realm closes.
 */
package app.dao;

import androidx.annotation.WorkerThread;

import com.pritazo.inspire.data.db.entities.Unit;

import base.BaseDao;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.CollectionUtils;

public final class UnitDao extends BaseDao<Unit> {

    UnitDao() {}

    @WorkerThread
    public Unit findById(Long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(getEntityClass());
            query.equalTo("id", id);
            Unit entity = (Unit) query.findFirst();
            // The copy is made before the try block closes the Realm; a missing id yields null.
            return entity != null ? realm.copyFromRealm(entity) : null;
        }
    }

    public List<Unit> findByHospitalId(Long hospitalId) {
        Realm realm = Realm.getDefaultInstance();
        List<Unit> filteredList = new ArrayList<>();
        if (!realm.isInTransaction()) {
            realm.refresh();
        }
        RealmResults<Unit> filteredUnits =
                realm.where(getEntityClass())
                        .equalTo("hospitalId", hospitalId)
                        .findAll();

        if (filteredUnits != null) {
            filteredList.addAll(realm.copyFromRealm(filteredUnits));
        }
        realm.close();

        // A non-empty result returns the copied ArrayList. Otherwise the shared immutable empty
        // list is returned, so callers must not add to an empty result.
        return !CollectionUtils.isNullOrEmpty(filteredList) ?
                filteredList : Collections.emptyList();

    }

    @Override
    protected Class<Unit> getEntityClass() {
        return Unit.class;
    }

}
