package app.profile.callback;

import app.base.BaseProfileListener;

/**
 * Profile listener for loading; errors arrive already turned into message strings.
 */
public interface ProfileLoadView extends BaseProfileListener {
    void hideProgress();

    void showErrorMessage(String message);
}
