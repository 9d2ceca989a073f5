package app.dao;

import javax.inject.Provider;
public final class TaskForceDaoFactory implements Provider {
    /**
     * TaskForceDao's constructor is package-private, so other packages start here.
     */
    public static TaskForceDao newInstance() {
        return new TaskForceDao();
    }
}
