/*
 * Forwards item requests from its ItemDetailListener view to a GroupDetailsPresenter and a
 * DiscoverSearchInteractor, and relays detail results and errors back to that view. attachViews
 * binds both collaborators to this presenter, which implements the GroupDetailsView callbacks.
 * Errors pass through an ErrorResolver before display.
 */
package app.search;

import androidx.annotation.NonNull;

import discover.DiscoverSearchInteractor;
import errors.ErrorResolver;
import groupdetails.GroupDetailsPresenter;
import groupdetails.GroupDetailsView;
import mvp.ViewPresenter;
import app.base.BaseView;
import searchview.ItemDetailListener;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

public class GlobalSearchPresenter extends ViewPresenter<ItemDetailListener> implements BaseView, GroupDetailsView {

    private final GroupDetailsPresenter globalSearchUseCase;
    private final DiscoverSearchInteractor unitSearchRepository;
    private final ErrorResolver errorMapper;

    GlobalSearchPresenter(DiscoverSearchInteractor unitSearchRepository,
                          GroupDetailsPresenter globalSearchUseCase,
                          ErrorResolver errorMapper) {
        this.unitSearchRepository = unitSearchRepository;
        this.globalSearchUseCase = globalSearchUseCase;
        this.errorMapper = errorMapper;
    }

    /**
     * These three methods forward id to one GroupDetailsPresenter load call each: division,
     * hospital and unit details, in that order.
     */
    public void deleteSearchItem(long id) {
        globalSearchUseCase.loadDivisionDetails(id);
    }

    public void clearSearchItem(long id) {
        globalSearchUseCase.loadHospitalDetails(id);
    }

    public void loadSearchHistory(long id) {
        globalSearchUseCase.loadUnitDetails(id);
    }

    public void saveSearch(SearchGlobal searchGlobal) {
        unitSearchRepository.saveSearch(searchGlobal);
    }

    /**
     * Passes each collaborator together with this presenter to bindUseCase, so this instance
     * serves as their callback view.
     */
    @Override
    public void attachViews() {
        bindUseCase(globalSearchUseCase, this);
        bindUseCase(unitSearchRepository, this);
    }

    /**
     * The show methods call getView() unchecked, so they assume a view is attached when a detail
     * arrives.
     */
    @Override
    public void showUnitDetails(@NonNull UnitDetailUi unitDetailUi) {
        //noinspection ConstantConditions
        getView().selectedUnitUi(unitDetailUi);
    }

    @Override
    public void showDivisionDetails(@NonNull DivisionInfoItem divisionVm) {
        //noinspection ConstantConditions
        getView().onDivisionClicked(divisionVm);
    }

    @Override
    public void showHospitalDetails(@NonNull HospitalDetailUi hospitalDetailUi) {
        //noinspection ConstantConditions
        getView().selectedHospitalUi(hospitalDetailUi);
    }

    @Override
    public void onError(Throwable error) {
        // Errors arriving with no view attached are dropped; otherwise errorMapper.resolve turns
        // the Throwable into what showError accepts.
        if (getView() != null) {
            //noinspection ConstantConditions
            getView().showError(errorMapper.resolve(error));
        }
    }
}
