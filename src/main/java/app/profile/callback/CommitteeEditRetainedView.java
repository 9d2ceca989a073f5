/*
 * BaseView callbacks for a committee edit: a field error, the saved committee, a general error, or
 * hidden progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import app.base.BaseView;

public interface CommitteeEditRetainedView extends BaseView {
    void showFieldError(String message);

    void showCommitteeSaved(CommitteeUi committee);

    void showErrorMessage(String message);

    void hideProgress();
}
