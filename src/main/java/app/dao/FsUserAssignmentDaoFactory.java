/*
 * Creates a fresh FsUserAssignmentDao per call; its constructor is package-private.
 */
package app.dao;


public final class FsUserAssignmentDaoFactory {
    public static FsUserAssignmentDao newInstance() {
        return new FsUserAssignmentDao();
    }
}
