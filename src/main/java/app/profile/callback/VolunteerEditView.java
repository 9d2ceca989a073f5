/*
 * MvpView callbacks for a volunteer edit: the saved entry, field and general errors, and show,
 * hide and dismiss progress calls.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import app.base.MvpView;

public interface VolunteerEditView extends MvpView {
    void showVolunteerSaved(VolunteerUi volunteer);

    void showFieldError(String message);

    void hideProgress();

    void showErrorMessage(String message);

    void showProgress();

    void dismissProgress();
}
