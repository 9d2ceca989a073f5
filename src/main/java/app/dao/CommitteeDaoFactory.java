package app.dao;

import javax.inject.Provider;
public final class CommitteeDaoFactory implements Provider {
    /**
     * CommitteeDao's constructor is package-private, so other packages start here.
     */
    public static CommitteeDao newInstance() {
        return new CommitteeDao();
    }
}
