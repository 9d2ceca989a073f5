/*
 * Creates a fresh CommentDao per call; its constructor is package-private.
 */
package app.dao;


public final class CommentDaoFactory {
  public static CommentDao newInstance() {
    return new CommentDao();
  }
}
