package app.dao;

import javax.inject.Provider;
public final class FavouriteDaoFactory implements Provider {
    /**
     * Static factory; FavouriteDao's constructor is package-private, so outside callers come here.
     */
    public static FavouriteDao newInstance() {
        return new FavouriteDao();
    }
}
