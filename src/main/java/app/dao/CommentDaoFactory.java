package app.dao;

import javax.inject.Provider;
public final class CommentDaoFactory implements Provider {
  /**
   * Only way to build a CommentDao from outside app.dao.
   */
  public static CommentDao newInstance() {
    return new CommentDao();
  }
}
