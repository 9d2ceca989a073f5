/*
 * BaseView callbacks for a volunteer edit: the saved entry, a field error, a general error, or
 * hidden progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import app.base.BaseView;

public interface VolunteerEditRetainedView extends BaseView {
    void showVolunteerSaved(VolunteerUi volunteer);

    void showFieldError(String message);

    void hideProgress();

    void showErrorMessage(String message);
}
