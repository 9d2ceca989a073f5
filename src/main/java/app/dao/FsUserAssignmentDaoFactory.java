package app.dao;

import javax.inject.Provider;
public final class FsUserAssignmentDaoFactory implements Provider {
    /**
     * Outside app.dao, FsUserAssignmentDao instances are created only here.
     */
    public static FsUserAssignmentDao newInstance() {
        return new FsUserAssignmentDao();
    }
}
