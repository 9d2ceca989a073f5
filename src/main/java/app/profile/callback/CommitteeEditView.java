/*
 * MvpView callbacks for a committee edit: field and general errors, the saved committee, and
 * separate progress and loading toggles.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import app.base.MvpView;

public interface CommitteeEditView extends MvpView {
    void showFieldError(String message);

    void showCommitteeSaved(CommitteeUi committee);

    void hideProgress();

    void showErrorMessage(String message);

    void showLoading();

    void hideLoading();
}
