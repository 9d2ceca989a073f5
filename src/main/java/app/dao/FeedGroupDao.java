/*
 * Stores and looks up feed group rows, keyed either by a group id or by an entity id plus entity
 * type pair. The save override writes synchronously inside its own transaction, then notifies
 * BaseDao listeners, then returns an already-completed Single. The finders and deleters query the
 * default Realm on the calling thread.
 */
package app.dao;

import androidx.annotation.WorkerThread;

import com.pritazo.inspire.data.db.entities.FeedGroup;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class FeedGroupDao extends BaseDao<FeedGroup> {

    FeedGroupDao() {}

    /** FeedGroup has no primary key, so a joined group is stored as a new row, not updated. */
    @Override
    public Single<FeedGroup> save(FeedGroup entity) {
        try (Realm db = Realm.getDefaultInstance()) {
            // The write runs as soon as save is called, not on subscription, and the Realm is
            // closed before listeners are notified.
            db.executeTransaction(realm -> realm.copyToRealm(entity));
        }
        notifyListeners();
        return Single.just(entity);
    }

    public void deleteAll() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Removes every FeedGroup row in one transaction and blocks until it finishes.
            realm.executeTransaction(r -> r.where(getEntityClass()).findAll().deleteAllFromRealm());
        }
    }

    @WorkerThread
    public FeedGroup findByEntityIds(int entityId, int entityType) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.equalTo("entityId", entityId);
        query.equalTo("entityType", entityType);
        // Returns the first match, or null when the pair is not stored.
        return (FeedGroup) query.findFirst();
    }
    @WorkerThread
    public FeedGroup findByGroupId(int groupId) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.equalTo("groupId", groupId);
        return (FeedGroup) query.findFirst();
    }

    @WorkerThread
    public void deleteByEntityIds(int entityId, int entityType) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.equalTo("entityId", entityId);
        query.equalTo("entityType", entityType);
        FeedGroup feedGroup = (FeedGroup) query.findFirst();
        // A missing row is silently ignored.
        if (feedGroup != null) {
            feedGroup.deleteFromRealm();
        }
    }

    @WorkerThread
    public void deleteByGroupId(int groupId) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.equalTo("groupId", groupId);
        FeedGroup feedGroup = (FeedGroup) query.findFirst();
        if (feedGroup != null) {
            feedGroup.deleteFromRealm();
        }

    }

    @Override
    protected Class<FeedGroup> getEntityClass() {
        return FeedGroup.class;
    }
}
