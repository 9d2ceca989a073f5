/*
 * MvpView callbacks for a volunteer list: show the entries, show an error message, or hide
 * progress.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import java.util.List;

import app.base.MvpView;

public interface VolunteerListView extends MvpView {
    void hideProgress();

    void showVolunteers(List<VolunteerUi> volunteerUiList);

    void showErrorMessage(String message);
}
