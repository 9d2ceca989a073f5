/*
 * MvpView callbacks for the user's own profile: show it, confirm a save or delete, and toggle
 * progress and the progress dialog. Field, text, save, generic and other errors are reported as
 * strings.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.MyProfileDetails;

import app.base.MvpView;

public interface MyProfileView extends MvpView {
    void onDeleteComplete();

    void onSaveComplete();

    void showFieldError(String message);

    void showErrorMessage(String message);

    void hideProgress();

    void showTextError(String message);

    void showProfile(MyProfileDetails ui);

    void showProgress();

    void showSaveErrorMessage(String message);

    void hideProgressDialog();

    void showGenericError(String error);
}
