package app.dao;

import javax.inject.Provider;
public final class UserProfileDaoFactory implements Provider {
    /**
     * UserProfileDao's constructor is package-private; other packages obtain instances here.
     */
    public static UserProfileDao newInstance() {
        return new UserProfileDao();
    }
}
