package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import kotlin.Unit as ActionResult

/**
 * Both the day view and a detail ActionResult are delivered to this one view.
 */
interface ShiftDayView: ResourceBaseView {

  fun showShiftDayView(result: Resource<ShiftDayViewUi>)

  fun showShiftDetailView(result: Resource<ActionResult>)

}
