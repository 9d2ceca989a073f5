package app.dao;

import javax.inject.Provider;
public final class ClaimedBadgeDaoFactory implements Provider {
    /**
     * ClaimedBadgeDao's constructor is package-private; other packages build it here.
     */
    public static ClaimedBadgeDao newInstance() {
        return new ClaimedBadgeDao();
    }
}
