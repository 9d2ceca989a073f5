/*
 * MvpView callbacks for a committee list: show the committees, show an error message, or hide
 * progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import java.util.List;

import app.base.MvpView;

public interface CommitteeListView extends MvpView {
    void hideProgress();

    void showCommittees(List<CommitteeUi> shiftDetails);

    void showErrorMessage(String message);
}
