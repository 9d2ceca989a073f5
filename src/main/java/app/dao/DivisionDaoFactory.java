/*
 * Creates a fresh DivisionDao per call; its constructor is package-private.
 */
package app.dao;


public final class DivisionDaoFactory {
    public static DivisionDao newInstance() {
        return new DivisionDao();
    }
}
