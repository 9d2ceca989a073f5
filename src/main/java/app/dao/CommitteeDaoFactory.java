/*
 * Creates a fresh CommitteeDao per call; its constructor is package-private.
 */
package app.dao;


public final class CommitteeDaoFactory {
    public static CommitteeDao newInstance() {
        return new CommitteeDao();
    }
}
