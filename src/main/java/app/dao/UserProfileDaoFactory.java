/*
 * Creates a fresh UserProfileDao per call; its constructor is package-private.
 */
package app.dao;


public final class UserProfileDaoFactory {
    public static UserProfileDao newInstance() {
        return new UserProfileDao();
    }
}
