/*
 * Callbacks through which FacilityDetailsViewModel updates the facility details screen: its
 * details list and header, unit details, toasts and a progress indicator.
 */
package contracts

import com.pritazo.inspire.models.ui.hospitals.FacilityDetails
import com.pritazo.inspire.models.ui.units.UnitDetailUi

/** The facility details screen, as FacilityDetailsViewModel drives it. */
interface FacilityDetailsView {
    /**
     * headerTitle may be null.
     */
    fun showFacilityDetails(facilityDetailsList: List<FacilityDetails>, headerTitle: String?)

    fun showUnitDetails(unitDetailUi: UnitDetailUi)

    fun showToast(message: String?)

    fun showProgress()

    fun hideProgress()
}
