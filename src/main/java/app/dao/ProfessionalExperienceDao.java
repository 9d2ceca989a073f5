package app.dao;

import com.pritazo.inspire.data.db.entities.ProfessionalExperience;

import base.HospitalLookup;

import io.reactivex.x_2;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.CollectionUtils;

public class ProfessionalExperienceDao extends HospitalLookup<ProfessionalExperience> {

    ProfessionalExperienceDao() {}

    /**
     * Emits the ProfessionalExperience rows whose "userId" equals the argument.
     */
    public x_2<List<ProfessionalExperience>> findByUserId(long userId) {
        // noinspection unchecked
        return x_2.j(emitter -> {
            final Realm realm = Realm.getDefaultInstance();
            if (!realm.p0()) {
                realm.q0();
            }
            RealmQuery query = realm.where(getEntityClass());
            query.i("userId", userId);

            ArrayList<ProfessionalExperience> list = new ArrayList<>(query.l());
            if (!CollectionUtils.isNullOrEmpty(list)) {
                emitter.e(realm.y0(list));
            } else {
                // With no matches the subscriber gets the immutable Collections.emptyList();
                // adding to it throws UnsupportedOperationException.
                emitter.e(Collections.emptyList());
            }
        });
    }

    @Override
    protected Class<ProfessionalExperience> getEntityClass() {
        return ProfessionalExperience.class;
    }

}
