/*
 * Bundles DAOs built elsewhere into one object so they can be passed around together. The getters
 * return the exact instances given to the constructor, so every user of a holder shares them.
 */
package app.dao;

public final class DaoHolder {

    private final UserProfileDao userProfileDao;
    private final HospitalDao hospitalDao;
    private final LikeDao likeDao;
    private final FeedDao feedDao;
    private final CommentDao commentDao;
    private final BadgeDao badgeDao;

    /**
     * Package-private, so instances come from DaoHolderFactory; null arguments are stored as
     * given.
     */
    DaoHolder(UserProfileDao userProfileDao, HospitalDao hospitalDao, LikeDao likeDao,
              FeedDao feedDao, CommentDao commentDao, BadgeDao badgeDao) {
        this.userProfileDao = userProfileDao;
        this.hospitalDao = hospitalDao;
        this.likeDao = likeDao;
        this.feedDao = feedDao;
        this.commentDao = commentDao;
        this.badgeDao = badgeDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public FeedDao getFeedDao() {
        return feedDao;
    }

    public HospitalDao getHospitalDao() {
        return hospitalDao;
    }

    public LikeDao getLikeDao() {
        return likeDao;
    }
}
