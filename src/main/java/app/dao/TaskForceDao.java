/*
 * Lists the task forces of one hospital, queried lazily on each subscription. They are copied out
 * of the Realm, so the emitted list outlives the closed instance.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.TaskForce;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TaskForceDao extends BaseDao<TaskForce> {

    TaskForceDao() {}

    public Single<List<TaskForce>> findByHospitalId(Long hospitalId) {
        // noinspection unchecked
        return Single.create(emitter -> {
            // created once per subscription
            List<TaskForce> filteredList = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            // Refresh picks up writes from other threads; it is skipped inside a transaction,
            // where Realm does not permit it.
            if (!realm.isInTransaction()) {
                realm.refresh();
            }

            RealmResults<TaskForce> filteredDivs =
                    realm.where(getEntityClass())
                            .equalTo("hospitalId", hospitalId)
                            .findAll();

            if (filteredDivs != null) {
                filteredList.addAll(realm.copyFromRealm(filteredDivs));
            }
            realm.close();
            // An empty result still succeeds, with an empty mutable ArrayList.
            emitter.onSuccess(filteredList);
        });
    }

    @Override
    protected Class<TaskForce> getEntityClass() {
        return TaskForce.class;
    }

}
