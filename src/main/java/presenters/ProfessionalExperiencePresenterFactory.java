/*
 * Static factory for ProfessionalExperiencePresenter, letting code outside the presenters package
 * reach its package-private constructor.
 */
package presenters;

import app.profile.ExperiencePresenter;

import errors.ErrorResolver;

public final class ProfessionalExperiencePresenterFactory {

    public static ProfessionalExperiencePresenter newInstance(ExperiencePresenter experienceUseCase, ErrorResolver errorResolver) {
        return new ProfessionalExperiencePresenter(experienceUseCase, errorResolver);
    }
}
