package app.dao;

import javax.inject.Provider;
public final class FeedDaoFactory implements Provider {
    /**
     * Only way to build a FeedDao from outside app.dao.
     */
    public static FeedDao newInstance() {
        return new FeedDao();
    }
}
