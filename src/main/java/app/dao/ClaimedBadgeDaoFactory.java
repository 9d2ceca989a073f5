package app.dao;

import di.Provider;

public final class ClaimedBadgeDaoFactory implements Provider {
    /**
     * ClaimedBadgeDao's constructor is package-private; other packages build it here.
     */
    public static ClaimedBadgeDao newInstance() {
        return new ClaimedBadgeDao();
    }
}
