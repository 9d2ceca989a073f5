/*
 * BaseView callbacks that confirm a deletion or report a save failure as a Throwable.
 */
package app.profile.callback;

import app.base.BaseView;

public interface ProfileSaveRetainedView extends BaseView {
    void onDeleteComplete();

    void showSaveError(Throwable throwable);
}
