/*
 * Creates a fresh RecentSearchDao per call; its constructor is package-private.
 */
package app.dao;


public final class RecentSearchDaoFactory {
    public static RecentSearchDao newInstance() {
        return new RecentSearchDao();
    }
}
