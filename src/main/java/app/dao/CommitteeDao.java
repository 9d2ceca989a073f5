/*
 * Reads one user's committee rows from the default Realm, lazily on each subscription. It hands
 * back detached copies, so the list stays usable after the finally block closes the Realm.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.Committee;

import base.BaseDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class CommitteeDao extends BaseDao<Committee> {

    CommitteeDao() {}

    public Single<List<Committee>> findByUserId(long userId) {
        // noinspection unchecked
        return Single.create(emitter -> {
            final Realm realm = Realm.getDefaultInstance();
            try {
                // Refresh pulls in writes committed on other threads; it is skipped while a
                // transaction is open on this thread, where Realm refuses to refresh.
                if (!realm.isInTransaction()) {
                    realm.refresh();
                }
                final RealmQuery query = realm.where(getEntityClass());
                final ArrayList<Committee> committees = new ArrayList<>(query.equalTo("userId", Long.valueOf(userId)).findAll());
                if (!CollectionUtils.isNullOrEmpty(committees)) {
                    final List<Committee> result = realm.copyFromRealm(committees);
                    emitter.onSuccess(result);
                } else {
                    // No match yields an immutable empty list, not an error.
                    emitter.onSuccess(Collections.emptyList());
                }
            } finally {
                realm.close();
            }
        });
    }

    @Override
    protected Class<Committee> getEntityClass() {
        return Committee.class;
    }
}
