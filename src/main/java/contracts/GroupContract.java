/*
 * Callbacks from groups.GroupPresenter to the division details screen: the division's feed group
 * and details, each with the division's name, plus loading and error states.
 */
package contracts;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.ui.divisions.DivisionsDetails;

/** The division details screen (DivisionsDetailsFragment) as groups.GroupPresenter drives it. */
public interface GroupContract {
    void onFeedGroupLoaded(FeedGroup feedGroup, String divisionName);

    void showDivisionDetails(DivisionsDetails data, String divisionName);

    void showLoading();

    void hideLoading();

    void showError(String message);
}
