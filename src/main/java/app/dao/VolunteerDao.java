package app.dao;

import com.pritazo.inspire.data.db.entities.Volunteer;

import base.HospitalLookup;

import io.reactivex.x_2;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.CollectionUtils;

import io.realm.Realm;

public class VolunteerDao extends HospitalLookup<Volunteer> {

    VolunteerDao() {}

    /**
     * Emits every Volunteer whose "userId" equals the argument.
     */
    public x_2<List<Volunteer>> findByUserId(long userId) {
        // noinspection unchecked
        return x_2.j(emitter -> {
            Realm realm = Realm.getDefaultInstance();
            if (!realm.p0()) {
                realm.q0();
            }
            RealmQuery query = realm.where(getEntityClass());
            query.i("userId", userId);

            ArrayList<Volunteer> list = new ArrayList<>(query.l());
            if (!CollectionUtils.isNullOrEmpty(list)) {
                emitter.e(realm.y0(list));
            } else {
                // No match emits Collections.emptyList(), which is immutable, so subscribers must
                // not add to the result.
                emitter.e(Collections.emptyList());
            }
        });
    }

    @Override
    protected Class<Volunteer> getEntityClass() {
        return Volunteer.class;
    }

}
