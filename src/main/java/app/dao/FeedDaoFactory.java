/*
 * Creates a fresh FeedDao per call; its constructor is package-private.
 */
package app.dao;


public final class FeedDaoFactory {
    public static FeedDao newInstance() {
        return new FeedDao();
    }
}
