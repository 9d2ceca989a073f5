/*
 * MvpView callbacks for editing professional experience: the saved entry, field and general
 * errors, and show, hide and dismiss progress calls.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import app.base.MvpView;

public interface ProfessionalExperienceEditView extends MvpView {
    void showExperienceSaved(ProfessionalExperienceUi professionalExperienceUi);

    void showFieldError(String message);

    void hideProgress();

    void showErrorMessage(String message);

    void showProgress();

    void dismissProgress();
}
