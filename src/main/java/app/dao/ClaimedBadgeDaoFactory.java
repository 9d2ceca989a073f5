/*
 * Creates a fresh ClaimedBadgeDao per call; its constructor is package-private.
 */
package app.dao;


public final class ClaimedBadgeDaoFactory {
    public static ClaimedBadgeDao newInstance() {
        return new ClaimedBadgeDao();
    }
}
