package app.dao;

import com.pritazo.inspire.data.db.entities.Comment;

import base.HospitalLookup;

import io.reactivex.x_2;
import io.realm.Realm;

public class CommentDao extends HospitalLookup<Comment> {

  CommentDao() {}

  public x_2<Long> deleteByFeedId(Long feedId) {
    // noinspection unchecked
    return x_2.j(emitter -> {
      Realm realm = Realm.getDefaultInstance();
      realm.I0(r -> {
        realm.where(getEntityClass()).i("feedId", feedId).l().d();
        // Emits the same feedId it was given, not a count, once the delete line inside the
        // transaction has run.
        emitter.e(feedId);
      });
    });
  }


  @Override
  protected Class<Comment> getEntityClass() {
    return Comment.class;
  }


}
