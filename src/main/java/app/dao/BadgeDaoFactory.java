package app.dao;

import javax.inject.Provider;
public final class BadgeDaoFactory implements Provider {
    /**
     * BadgeDao's constructor is package-private; build instances through this method.
     */
    public static BadgeDao newInstance() {
        return new BadgeDao();
    }
}
