package app.profile.callback;

import com.pritazo.inspire.models.ui.securitydetail.SecurityDetails;

import app.base.MvpView;

/**
 * Profile listener that receives the loaded security details in one callback.
 */
public interface SecurityDetailsView extends MvpView {
    void hideProgress();

    void showSecurityDetails(SecurityDetails securityDetailsUi);

    /** A message for the user; a view that shows none keeps this default. */
    default void showMessage(String message) {
    }
}
