package app.dao;

import javax.inject.Provider;
public final class DivisionDaoFactory implements Provider {
    /**
     * Entry point for DivisionDao, whose constructor is package-private.
     */
    public static DivisionDao newInstance() {
        return new DivisionDao();
    }
}
