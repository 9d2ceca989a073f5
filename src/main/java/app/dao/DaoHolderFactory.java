/*
 * Public way to build a DaoHolder, passing the six DAOs straight through in order.
 */
package app.dao;


public final class DaoHolderFactory {

  public static DaoHolder newInstance(UserProfileDao userProfileDao, HospitalDao hospitalDao,
                       LikeDao likeDao, FeedDao feedDao, CommentDao commentDao, BadgeDao badgeDao) {
    return new DaoHolder(userProfileDao, hospitalDao, likeDao, feedDao,
        commentDao, badgeDao);
  }
}
