/*
 * Gives a BaseView one callback for a Boolean InteractorResult.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.InteractorResult
import app.base.BaseView

interface InteractorResultView: BaseView {
  fun showInteractorResult(result: InteractorResult<Boolean>)
}
