/*
 * Creates a fresh TaskForceDao per call; its constructor is package-private.
 */
package app.dao;


public final class TaskForceDaoFactory {
    public static TaskForceDao newInstance() {
        return new TaskForceDao();
    }
}
