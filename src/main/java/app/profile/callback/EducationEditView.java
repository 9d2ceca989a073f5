/*
 * MvpView callbacks for an education edit: the saved entry, a field error, and loading on and off.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.EducationUi;

import app.base.MvpView;

public interface EducationEditView extends MvpView {
    void showEducationSaved(EducationUi educationUi);

    void showFieldError(String message);

    void showLoading();

    void hideLoading();
}
