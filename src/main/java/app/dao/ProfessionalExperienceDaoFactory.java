package app.dao;

import javax.inject.Provider;
public final class ProfessionalExperienceDaoFactory implements Provider {
    /**
     * ProfessionalExperienceDao's constructor is package-private; build instances through here.
     */
    public static ProfessionalExperienceDao newInstance() {
        return new ProfessionalExperienceDao();
    }
}
