package app.dao;

import javax.inject.Provider;
public final class UnitDaoFactory implements Provider {
    /**
     * UnitDao's constructor is package-private; outside callers build it here.
     */
    public static UnitDao newInstance() {
        return new UnitDao();
    }
}
