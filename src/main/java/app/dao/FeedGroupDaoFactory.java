/*
 * Creates a fresh FeedGroupDao per call; its constructor is package-private.
 */
package app.dao;


public final class FeedGroupDaoFactory {
    public static FeedGroupDao newInstance() {
        return new FeedGroupDao();
    }
}
