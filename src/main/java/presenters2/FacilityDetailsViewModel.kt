package presenters2

import app.hospitals.FacilityDetailsPresenter
import app.hospitals.contracts.FacilityDetailsContract
import app.search.view.GroupListView
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.hospitals.FacilityDetails
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import contracts.FacilityDetailsView
import errors.ErrorResolver
import groups2.GroupRepository
import mvp.ViewPresenter

/**
 * Presenter of the hospital's details and units screen: the hospital's units and task forces come
 * from [FacilityDetailsPresenter], the heart (joining or leaving the hospital's group) goes through
 * [GroupRepository].
 */
class FacilityDetailsViewModel(
    private val facilityDetailsInteractor: FacilityDetailsPresenter,
    private val groupRepository: GroupRepository,
    private val errorResolver: ErrorResolver,
) : ViewPresenter<FacilityDetailsView>(), FacilityDetailsContract.Presenter, GroupListView {

    override fun attachInteractors() {
        attach(facilityDetailsInteractor, this)
        attach(groupRepository, this)
    }

    fun setHeaderInfo(headerInfo: HospitalsHeaderInfo) {
        facilityDetailsInteractor.bindHospital(headerInfo)
    }

    fun addFavorite(group: GroupResponse) {
        groupRepository.joinGroup(group)
    }

    fun removeFavorite(group: GroupResponse) {
        groupRepository.leaveGroup(group)
    }

    fun openUnit(unit: Unit?) {
        facilityDetailsInteractor.loadUnitDetails(unit)
    }

    override fun showFacilities(facilities: List<FacilityDetails>, hospitalName: String?) {
        view?.showFacilityDetails(facilities, hospitalName)
    }

    override fun showUnitDetails(unitDetailUi: UnitDetailUi) {
        view?.showUnitDetails(unitDetailUi)
    }

    /** The screen flips the heart itself when tapped; the joined groups need no redraw here. */
    override fun showGroups(groups: List<GroupResponse>, hasPadding: Boolean) {
    }

    override fun onError(e: Throwable) {
        view?.showToast(errorResolver.resolve(e))
    }
}
