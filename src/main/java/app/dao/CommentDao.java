/*
 * Stores comments through BaseDao. Adds a bulk delete of every comment on one feed item, alongside
 * the inherited delete by single id.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.Comment;

import base.BaseDao;

import io.reactivex.Single;
import io.realm.Realm;

public class CommentDao extends BaseDao<Comment> {

  CommentDao() {}

  public Single<Long> deleteByFeedId(Long feedId) {
    // noinspection unchecked
    return Single.create(emitter -> {
      try (Realm realm = Realm.getDefaultInstance()) {
      realm.executeTransaction(r -> {
        realm.where(getEntityClass()).equalTo("feedId", feedId).findAll().deleteAllFromRealm();
        // Emits the same feedId it was given, whether or not any rows matched.
        emitter.onSuccess(feedId);
      });
      }
    });
  }


  public Single<Long> deleteComment(Long id) {
    return delete(id);
  }

  @Override
  protected Class<Comment> getEntityClass() {
    return Comment.class;
  }


}
