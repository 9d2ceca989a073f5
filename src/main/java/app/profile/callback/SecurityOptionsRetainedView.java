/*
 * BaseView callbacks that open PIN setup or hide progress.
 */
package app.profile.callback;

import app.base.BaseView;

public interface SecurityOptionsRetainedView extends BaseView {
    void openPinSetup();

    void hideProgress();
}
