package app.dao;

import di.Provider;

public final class FeedDaoFactory implements Provider {
    /**
     * Only way to build a FeedDao from outside app.dao.
     */
    public static FeedDao newInstance() {
        return new FeedDao();
    }
}
