/*
 * Creates a fresh LikeDao per call; its constructor is package-private.
 */
package app.dao;


public final class LikeDaoFactory {
    public static LikeDao newInstance() {
        return new LikeDao();
    }
}
