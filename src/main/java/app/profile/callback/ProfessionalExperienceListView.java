package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import java.util.List;

import app.base.BaseProfileListener;

/**
 * Profile listener for the experience list; the list and any error arrive as separate callbacks.
 */
public interface ProfessionalExperienceListView extends BaseProfileListener {
    void hideProgress();

    void showExperiences(List<ProfessionalExperienceUi> experiences);

    void showErrorMessage(String message);
}
