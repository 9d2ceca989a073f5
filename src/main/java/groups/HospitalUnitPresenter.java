/*
 * Connects a HospitalSearchPresenter to a HospitalView. Searches are forwarded to the interactor,
 * and hospital and unit details are fetched from it and returned directly to the caller. The
 * loading, results, empty-result and error callbacks are passed on to the view when one is
 * attached, with errors converted by ErrorResolver first.
 */
package groups;

import divisions.HospitalSearchPresenter;
import errors.ErrorResolver;
import contracts.HospitalContract;
import contracts.HospitalView;
import mvp.ViewPresenter;

import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultParentItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import java.util.List;

public class HospitalUnitPresenter extends ViewPresenter<HospitalView> implements HospitalContract {
    private final HospitalSearchPresenter interactor;
    private final ErrorResolver errorMapper;

    HospitalUnitPresenter(HospitalSearchPresenter interactor, ErrorResolver errorMapper) {
        this.interactor = interactor;
        this.errorMapper = errorMapper;
    }

    @Override
    public void attachViews() {
        attachPresenter(interactor, this);
    }

    public HospitalDetailUi getHospitalDetail(Long hospitalId) {
        // Returns whatever the interactor returns, on the caller's thread; the view is not
        // involved.
        return interactor.getHospitalDetails(hospitalId);
    }

    public void searchHospitals(String query) {
        // Only starts the search through the interactor; this method shows nothing itself.
        interactor.search(query);
    }

    public UnitDetailUi getUnitDetail(Long unitId) {
        return interactor.getUnitDetails(unitId);
    }

    @Override
    public void showLoading() {
        // Each callback below is dropped when no view is attached.
        if(getView() !=null) getView().showLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        if(getView() !=null) getView().showError(errorMapper.resolve(throwable));
    }

    @Override
    public void onSearchResultsLoaded(List<HospitalSearchResultParentItem> results) {
        if(getView() !=null) getView().showSearchResults(results);
    }

    @Override
    public void showEmptyResults() {
        if(getView() !=null) getView().showEmptyResults();
    }
}
