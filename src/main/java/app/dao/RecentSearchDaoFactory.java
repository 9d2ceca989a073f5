package app.dao;

import javax.inject.Provider;
public final class RecentSearchDaoFactory implements Provider {
    /**
     * RecentSearchDao's constructor is package-private; outside callers come here.
     */
    public static RecentSearchDao newInstance() {
        return new RecentSearchDao();
    }
}
