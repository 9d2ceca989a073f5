/*
 * BaseView callbacks for a committee list: show the committees, show an error message, or hide
 * progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import java.util.List;

import app.base.BaseView;

public interface CommitteeListRetainedView extends BaseView {
    void hideProgress();

    void showCommittees(List<CommitteeUi> committees);

    void showErrorMessage(String message);
}
