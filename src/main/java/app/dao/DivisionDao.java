package app.dao;

import androidx.annotation.WorkerThread;

import com.pritazo.inspire.data.db.entities.Division;

import base.HospitalLookup;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class DivisionDao extends HospitalLookup<Division> {

    DivisionDao() {}

    /**
     * Single-row lookup on the "id" field, for worker threads only.
     */
    @WorkerThread
    public Division findById(Long id) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.equalTo("id", id);
        return (Division) query.findFirst();
    }

    @Override
    protected Class<Division> getEntityClass() {
        return Division.class;
    }

}
