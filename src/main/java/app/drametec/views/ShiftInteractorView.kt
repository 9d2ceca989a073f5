package app.drametec.views

import com.pritazo.inspire.models.ui.InteractorResult

/**
 * Adds a Unit callback beside the inherited Boolean interactor result.
 */
interface ShiftInteractorView: InteractorResultView {
  fun showShiftInteractorResult(result: InteractorResult<Unit>)
}
