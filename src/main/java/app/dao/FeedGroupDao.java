package app.dao;

import androidx.annotation.WorkerThread;

import com.pritazo.inspire.data.db.entities.FeedGroup;

import base.HospitalLookup;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class FeedGroupDao extends HospitalLookup<FeedGroup> {

    FeedGroupDao() {}

    /**
     * Removes all FeedGroup rows, with no filter on entity, group or hospital.
     */
    public void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        realm.I0(r -> Realm.getDefaultInstance().where(getEntityClass()).l().d());
    }

    /**
     * A group is keyed by the pair entityId and entityType; both conditions must hold.
     */
    @WorkerThread
    public FeedGroup findByEntityIds(int entityId, int entityType) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.h("entityId", entityId);
        query.h("entityType", entityType);
        return (FeedGroup) query.m();
    }
    @WorkerThread
    public FeedGroup findByGroupId(int groupId) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.h("groupId", groupId);
        return (FeedGroup) query.m();
    }

    /**
     * Realm allows deleteFromRealm only inside a write transaction, so callers must already hold
     * one.
     */
    @WorkerThread
    public void deleteByEntityIds(int entityId, int entityType) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.h("entityId", entityId);
        query.h("entityType", entityType);
        FeedGroup feedGroup = (FeedGroup) query.m();
        // A missing group is a no-op rather than an error.
        if (feedGroup != null) {
            feedGroup.deleteFromRealm();
        }
    }

    @WorkerThread
    public void deleteByGroupId(int groupId) {
        RealmQuery query = Realm.getDefaultInstance().where(getEntityClass());
        query.h("groupId", groupId);
        FeedGroup feedGroup = (FeedGroup) query.m();
        if (feedGroup != null) {
            feedGroup.deleteFromRealm();
        }

    }

    @Override
    protected Class<FeedGroup> getEntityClass() {
        return FeedGroup.class;
    }
}
