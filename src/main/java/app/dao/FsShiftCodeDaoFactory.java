package app.dao;

import javax.inject.Provider;
public final class FsShiftCodeDaoFactory implements Provider {
    /**
     * FsShiftCodeDao's constructor is package-private; build instances through here.
     */
    public static FsShiftCodeDao newInstance() {
        return new FsShiftCodeDao();
    }
}
