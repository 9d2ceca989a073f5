/*
 * MvpView callbacks for a profile load: hide progress or show an error message.
 */
package app.profile.callback;

import app.base.MvpView;

public interface ProfileLoadView extends MvpView {
    void hideProgress();

    void showErrorMessage(String message);
}
