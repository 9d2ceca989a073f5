/*
 * BaseView callbacks for a volunteer list: show the entries, show an error message, or hide
 * progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import java.util.List;

import app.base.BaseView;

public interface VolunteerListRetainedView extends BaseView {
    void showVolunteers(List<VolunteerUi> volunteerUiList);

    void showErrorMessage(String message);

    void hideProgress();
}
