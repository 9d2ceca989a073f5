package app.hospitals.contracts

import app.base.BaseView
import com.pritazo.inspire.models.ui.hospitals.FacilityDetails
import com.pritazo.inspire.models.ui.units.UnitDetailUi

/** What FacilityDetailsPresenter reports to the presenter bound to it. */
interface FacilityDetailsContract {
    interface Presenter : BaseView {
        fun showFacilities(facilities: List<FacilityDetails>, hospitalName: String?)

        fun showUnitDetails(unitDetailUi: UnitDetailUi)
    }
}
