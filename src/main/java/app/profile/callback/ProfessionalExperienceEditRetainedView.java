/*
 * BaseView callbacks for editing professional experience: show the saved entry, a field error or a
 * general error, or hide progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import app.base.BaseView;

public interface ProfessionalExperienceEditRetainedView extends BaseView {
    void showExperienceSaved(ProfessionalExperienceUi professionalExperienceUi);

    void showFieldError(String message);

    void showErrorMessage(String message);

    void hideProgress();
}
