/*
 * MvpView callbacks for a professional experience list: show the entries or an error message, or
 * hide progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import java.util.List;

import app.base.MvpView;

public interface ProfessionalExperienceListView extends MvpView {
    void hideProgress();

    void showExperiences(List<ProfessionalExperienceUi> experiences);

    void showErrorMessage(String message);
}
