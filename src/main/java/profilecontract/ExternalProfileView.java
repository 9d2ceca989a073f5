package profilecontract;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.externalprofile.AbstractExternalProfileItem;

import java.util.List;

/**
 * Another user's profile screen as presenters.ExternalProfilePresenter drives it. The routed
 * screen (ExternalProfileActivity) implements every call; the unused twin ExternalProfileFragment
 * only the list and progress ones, so the rest have empty defaults.
 */
public interface ExternalProfileView {
    /** The profile sections of the viewed user. */
    void showItems(List<AbstractExternalProfileItem> items);

    void showProgress();

    /** The signed-in user's stored profile (the author of a post started from this screen). */
    default void setUserProfile(UserProfile profile) {
    }

    default void showError(String error) {
    }

    default void dismissProgress() {
    }

    default void hideProgress() {
    }

    default void setLoading(boolean loading) {
    }

    default void onConfirm() {
    }

    default void onProfileLoaded(UserProfile profile) {
    }

    default void showToast(String msg) {
    }
}
