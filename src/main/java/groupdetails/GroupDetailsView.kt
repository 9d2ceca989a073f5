/*
 * Defines the screen callbacks that GroupDetailsPresenter calls: one show method for each kind of
 * detail, each taking the UI model the presenter builds.
 */
package groupdetails

import app.base.BaseView
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.units.UnitDetailUi

interface GroupDetailsView : BaseView {
  fun showUnitDetails(unitDetail: UnitDetailUi)
  fun showHospitalDetails(hospitalDetail: HospitalDetailUi)
  fun showDivisionDetails(divisionInfo: DivisionInfoItem)
}
