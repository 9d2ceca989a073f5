package app.dao;

import com.pritazo.inspire.data.db.entities.Like;

import base.HospitalLookup;

import io.reactivex.x_2;
import io.realm.Realm;

public class LikeDao extends HospitalLookup<Like> {

    LikeDao() {}

    public x_2<Boolean> deleteByFeedId(Long feedId) {
        // noinspection unchecked
        return x_2.j(emitter -> {
            Realm.getDefaultInstance().I0(realm -> {
                realm.where(getEntityClass()).i("feedId", feedId).l().d();
                // Emitted inside the transaction lambda, so true follows only a completed delete
                // line.
                emitter.e(true);
            });
        });
    }

    @Override
    protected Class<Like> getEntityClass() {
        return Like.class;
    }

}
