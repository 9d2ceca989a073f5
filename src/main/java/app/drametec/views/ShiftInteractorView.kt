package app.drametec.views

import com.pritazo.inspire.models.ui.InteractorResult
import kotlin.Unit as ActionResult

/**
 * Adds an ActionResult callback beside the inherited Boolean interactor result.
 */
interface ShiftInteractorView: InteractorResultView {
  fun showShiftInteractorResult(result: InteractorResult<ActionResult>)
}
