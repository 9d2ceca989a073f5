package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi
import kotlin.Unit as ActionResult

/**
 * The status, loading, action and update callbacks take Resource<Any>, so implementers must check
 * the payload type themselves; the detail callbacks use ActionResult.
 */
interface ShiftDetailsView: ResourceBaseView {
  fun showShiftDetailResult(result: Resource<ActionResult>)
  fun showShiftLoading(result: Resource<Any>)
  fun showShiftStatus(result: Resource<Any>)
  fun showShiftDay(result: Resource<ShiftDayViewUi>)
  fun showShiftMembers(result: Resource<List<ShiftDetailShiftMembersUi>>)
  fun showShiftAction(result: Resource<Any>)
  fun showShiftDetail(result: Resource<ActionResult>)
  fun showShiftUpdate(result: Resource<Any>)
}
