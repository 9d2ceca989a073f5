/*
 * BaseView callbacks for an education list: show the entries or an error message, or hide
 * progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.EducationUi;

import java.util.List;

import app.base.BaseView;

public interface EducationListRetainedView extends BaseView {
    void showErrorMessage(String message);

    void hideProgress();

    void showEducations(List<EducationUi> educations);
}
