/*
 * Creates a fresh FsShiftCodeDao per call; its constructor is package-private.
 */
package app.dao;


public final class FsShiftCodeDaoFactory {
    public static FsShiftCodeDao newInstance() {
        return new FsShiftCodeDao();
    }
}
