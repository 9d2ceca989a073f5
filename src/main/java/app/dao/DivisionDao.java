/*
 * Looks up one Division by id synchronously and returns a detached copy, or null.
 */
package app.dao;

import androidx.annotation.WorkerThread;

import com.pritazo.inspire.data.db.entities.Division;

import base.BaseDao;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class DivisionDao extends BaseDao<Division> {

    DivisionDao() {}

    @WorkerThread
    public Division findById(Long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(getEntityClass());
            query.equalTo("id", id);
            Division entity = (Division) query.findFirst();
            // The copy is taken before try-with-resources closes the Realm, because managed
            // objects cannot be read afterwards; no match returns null.
            return entity != null ? realm.copyFromRealm(entity) : null;
        }
    }

    @Override
    protected Class<Division> getEntityClass() {
        return Division.class;
    }

}
