package app.dao;

import com.pritazo.inspire.data.db.entities.Notification;

import base.HospitalLookup;

import io.reactivex.x_2;
import io.realm.Realm;

public class NotificationDao extends HospitalLookup<Notification> {

    NotificationDao() {}

    public x_2<Boolean> deleteAll() {
        return x_2.j(emitter -> {
            Realm realm = Realm.getDefaultInstance();
            if (!realm.p0()) {
                realm.q0();
            }
          realm.I0(r -> realm.H0(Notification.class));
          // Closed only after I0 returns, and before true reaches the subscriber.
          realm.close();
          emitter.e(true);
        });
    }

    @Override
    protected Class<Notification> getEntityClass() {
        return Notification.class;
    }

}
