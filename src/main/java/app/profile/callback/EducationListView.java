package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.EducationUi;

import java.util.List;

import app.base.BaseProfileListener;

/**
 * Profile listener for education lists; errors arrive as message strings.
 */
public interface EducationListView extends BaseProfileListener {
    void showErrorMessage(String message);

    void hideProgress();

    void showEducations(List<EducationUi> educations);
}
