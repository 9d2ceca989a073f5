package app.dao;

import com.pritazo.inspire.data.db.entities.Committee;

import base.HospitalLookup;

import io.reactivex.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class CommitteeDao extends HospitalLookup<Committee> {

    CommitteeDao() {}

    /**
     * Emits committees whose "userId" equals the argument, boxed as a Long for the query.
     */
    public x_2<List<Committee>> findByUserId(long userId) {
        // noinspection unchecked
        return x_2.j(emitter -> {
            final Realm realm = Realm.getDefaultInstance();
            if (!realm.p0()) {
                realm.q0();
            }
            final RealmQuery query = realm.where(getEntityClass());
            final ArrayList<Committee> committees = new ArrayList<>(query.i("userId", Long.valueOf(userId)).l());
            if (!CollectionUtils.isNullOrEmpty(committees)) {
                final List<Committee> result = realm.y0(committees);
                emitter.e(result);
            } else {
                // An empty match yields the immutable Collections.emptyList(), not a fresh
                // ArrayList.
                emitter.e(Collections.emptyList());
            }
        });
    }

    @Override
    protected Class<Committee> getEntityClass() {
        return Committee.class;
    }
}
