/*
 * Creates a fresh ProfessionalExperienceDao per call; its constructor is package-private.
 */
package app.dao;


public final class ProfessionalExperienceDaoFactory {
    public static ProfessionalExperienceDao newInstance() {
        return new ProfessionalExperienceDao();
    }
}
