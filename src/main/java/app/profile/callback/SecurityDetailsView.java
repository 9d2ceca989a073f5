package app.profile.callback;

import com.pritazo.inspire.models.ui.securitydetail.SecurityDetails;

import app.base.BaseProfileListener;

/**
 * Profile listener that receives the loaded security details in one callback.
 */
public interface SecurityDetailsView extends BaseProfileListener {
    void hideProgress();

    void showSecurityDetails(SecurityDetails securityDetailsUi);

    /** A message for the user; a view that shows none keeps this default. */
    default void showMessage(String message) {
    }
}
