package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

/**
 * Both the day view and a detail Unit are delivered to this one view.
 */
interface ShiftDayView: ResourceBaseView {

  fun showShiftDayView(result: Resource<ShiftDayViewUi>)

  fun showShiftDetailView(result: Resource<Unit>)

}
