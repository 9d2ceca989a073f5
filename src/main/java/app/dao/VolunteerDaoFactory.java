/*
 * Creates a fresh VolunteerDao per call; its constructor is package-private.
 */
package app.dao;


public final class VolunteerDaoFactory {
    public static VolunteerDao newInstance() {
        return new VolunteerDao();
    }
}
