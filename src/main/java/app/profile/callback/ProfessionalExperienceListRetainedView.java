/*
 * BaseView callbacks for a professional experience list: show the entries, show an error message,
 * or hide progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import java.util.List;

import app.base.BaseView;

public interface ProfessionalExperienceListRetainedView extends BaseView {
    void showExperiences(List<ProfessionalExperienceUi> experiences);

    void showErrorMessage(String message);

    void hideProgress();
}
