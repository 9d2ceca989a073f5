/*
 * Creates a fresh BadgeDao per call; its constructor is package-private.
 */
package app.dao;


public final class BadgeDaoFactory {
    public static BadgeDao newInstance() {
        return new BadgeDao();
    }
}
