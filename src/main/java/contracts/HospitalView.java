/*
 * Callbacks for the hospital/unit search results screen: results, an empty state, a loading
 * indicator and an error message.
 */
package contracts;

import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultParentItem;

import java.util.List;

/** The hospital/unit search results screen (HospitalSearchResultsFragment). */
public interface HospitalView {
    void showSearchResults(List<HospitalSearchResultParentItem> results);

    void showEmptyResults();

    void showLoading();

    void hideLoading();

    void showError(String error);
}
