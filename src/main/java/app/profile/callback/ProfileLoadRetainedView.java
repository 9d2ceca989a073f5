/*
 * BaseView callbacks for a profile load: hide progress or report a failure as a Throwable.
 */
package app.profile.callback;

import app.base.BaseView;

public interface ProfileLoadRetainedView extends BaseView {
    void hideProgress();

    void showLoadError(Throwable throwable);
}
