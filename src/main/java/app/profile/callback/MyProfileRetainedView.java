/*
 * BaseView callbacks for the user's own profile: show it, confirm a save, and hide progress. Load,
 * save, delete and image-removal failures are reported as Throwables.
 */
package app.profile.callback;

import com.pritazo.inspire.models.ui.profile.MyProfileDetails;

import app.base.BaseView;

public interface MyProfileRetainedView extends BaseView {
    void onSaveComplete();

    void hideProgress();

    void showLoadError(Throwable throwable);

    void showSaveError(Throwable throwable);

    void showProfile(MyProfileDetails ui);

    void showDeleteError(Throwable throwable);

    void showImageRemoveError(Throwable throwable);
}
