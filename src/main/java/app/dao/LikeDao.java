/*
 * Stores likes through BaseDao. Adds a bulk delete of every like on one feed item, next to the
 * inherited delete by id.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.Like;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Realm;

public class LikeDao extends BaseDao<Like> {

    LikeDao() {}

    public Single<Boolean> deleteByFeedId(Long feedId) {
        // noinspection unchecked
        return Single.create(emitter -> {
            try (Realm instance = Realm.getDefaultInstance()) {
            instance.executeTransaction(realm -> {
                realm.where(getEntityClass()).equalTo("feedId", feedId).findAll().deleteAllFromRealm();
                // Emits true whether zero or many rows matched; the count is not reported.
                emitter.onSuccess(true);
            });
            }
        });
    }

    public Single<Long> deleteLike(Long id) {
        return delete(id);
    }

    @Override
    protected Class<Like> getEntityClass() {
        return Like.class;
    }

}
