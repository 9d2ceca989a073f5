package app.dao;

import com.pritazo.inspire.data.db.entities.TaskForce;

import base.HospitalLookup;

import io.reactivex.x_2;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TaskForceDao extends HospitalLookup<TaskForce> {

    TaskForceDao() {}

    /**
     * Emits task forces whose "hospitalId" equals the argument.
     */
    public x_2<List<TaskForce>> findByHospitalId(Long hospitalId) {
        // created once per call and shared by every subscription
        List<TaskForce> filteredList = new ArrayList<>();
        // noinspection unchecked
        return x_2.j(emitter -> {
            Realm realm = Realm.getDefaultInstance();
            if (!realm.p0()) {
                realm.q0();
            }

            RealmResults<TaskForce> filteredDivs =
                    realm.where(getEntityClass())
                            .i("hospitalId", hospitalId)
                            .l();

            // A null result skips addAll, so the list is emitted as it stands.
            if (filteredDivs != null) {
                filteredList.addAll(realm.y0(filteredDivs));
            }
            emitter.e(filteredList);
        });
    }

    @Override
    protected Class<TaskForce> getEntityClass() {
        return TaskForce.class;
    }

}
