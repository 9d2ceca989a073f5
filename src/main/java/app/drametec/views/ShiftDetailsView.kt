package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi

/**
 * The status, loading, action and update callbacks take Resource<Any>, so implementers must check
 * the payload type themselves; the detail callbacks use Unit.
 */
interface ShiftDetailsView: ResourceBaseView {
  fun showShiftDetailResult(result: Resource<Unit>)
  fun showShiftLoading(result: Resource<Any>)
  fun showShiftStatus(result: Resource<Any>)
  fun showShiftDay(result: Resource<ShiftDayViewUi>)
  fun showShiftMembers(result: Resource<List<ShiftDetailShiftMembersUi>>)
  fun showShiftAction(result: Resource<Any>)
  fun showShiftDetail(result: Resource<Unit>)
  fun showShiftUpdate(result: Resource<Any>)
}
