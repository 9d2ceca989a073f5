package app.dao;

import javax.inject.Provider;
public final class VolunteerDaoFactory implements Provider {
    /**
     * VolunteerDao's constructor is package-private, so other packages build it here.
     */
    public static VolunteerDao newInstance() {
        return new VolunteerDao();
    }
}
