package app.dao;

import javax.inject.Provider;
public final class FeedGroupDaoFactory implements Provider {
    /**
     * Entry point for FeedGroupDao, whose constructor is package-private.
     */
    public static FeedGroupDao newInstance() {
        return new FeedGroupDao();
    }
}
