/*
 * BaseView callbacks for an education edit: show the saved entry or a field error.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.EducationUi;

import app.base.BaseView;

public interface EducationEditRetainedView extends BaseView {
    void showEducationSaved(EducationUi educationUi);

    void showFieldError(String message);
}
