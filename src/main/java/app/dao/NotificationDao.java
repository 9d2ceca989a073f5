/*
 * Clears every stored notification in one transaction when the returned Single is subscribed.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.Notification;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Realm;

public class NotificationDao extends BaseDao<Notification> {

    NotificationDao() {}

    public Single<Boolean> deleteAll() {
        return Single.create(emitter -> {
            Realm realm = Realm.getDefaultInstance();
            // Refresh is only allowed outside an open transaction, hence the guard.
            if (!realm.isInTransaction()) {
                realm.refresh();
            }
          realm.executeTransaction(r -> realm.delete(Notification.class));
          realm.close();
          // Emits true after the Realm has been closed.
          emitter.onSuccess(true);
        });
    }

    @Override
    protected Class<Notification> getEntityClass() {
        return Notification.class;
    }

}
