/*
 * Creates a fresh FavouriteDao per call; its constructor is package-private.
 */
package app.dao;


public final class FavouriteDaoFactory {
    public static FavouriteDao newInstance() {
        return new FavouriteDao();
    }
}
