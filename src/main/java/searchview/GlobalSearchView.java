package searchview;

import app.profile.callback.UserProfileObserver;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.search.SearchFilter;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import java.util.HashMap;
import java.util.List;

/**
 * The global search screen as app.search.SearchPresenter drives it: results grouped under "all",
 * "users" and "groups", the no-results state, and the group a recent search opens.
 */
public interface GlobalSearchView extends UserProfileObserver {
    void onSearchResults(HashMap<String, List<SearchGlobal>> searchResults, boolean showLoading);

    /** No results: the shown results are emptied. */
    void onRefresh();

    void showError(String message);

    void onUnitSelected(UnitDetailUi unit);

    void onHospitalSelected(HospitalDetailUi hospital);

    void onDivisionSelected(DivisionInfoItem division);

    void onFiltersLoaded(List<SearchFilter> filters);

    void showLoading();

    void hideLoading();
}
