package app.feeds.base;

import app.base.BaseProfileListener;

/**
 * BaseProfileListener plus the error message hook its presenter reports failures to.
 */
public interface BaseFeedView extends BaseProfileListener {
    void showError(String message);

}
