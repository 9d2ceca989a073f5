package app.feeds.base;

import app.base.MvpView;

/**
 * MvpView plus the error message hook its presenter reports failures to.
 */
public interface BaseFeedView extends MvpView {
    void showError(String message);

}
