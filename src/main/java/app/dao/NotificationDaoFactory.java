package app.dao;

import javax.inject.Provider;
public final class NotificationDaoFactory implements Provider {
    /**
     * Entry point for NotificationDao, whose constructor is package-private.
     */
    public static NotificationDao newInstance() {
        return new NotificationDao();
    }
}
