/*
 * Creates a fresh NotificationDao per call; its constructor is package-private.
 */
package app.dao;


public final class NotificationDaoFactory {
    public static NotificationDao newInstance() {
        return new NotificationDao();
    }
}
