/*
 * Creates a fresh UnitDao per call; its constructor is package-private.
 */
package app.dao;


public final class UnitDaoFactory {
    public static UnitDao newInstance() {
        return new UnitDao();
    }
}
