/*
 * Base view contract in which only showResourceResult must be implemented, because the error and
 * progress callbacks default to empty bodies and do nothing unless overridden.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import app.base.MvpView

interface ResourceBaseView: MvpView {
  fun showResourceResult(result: Resource<Boolean>)
  fun showError(message: String?) {}
  fun showErrorMessage(message: String?) {}
  fun showProgress() {}
  fun hideProgress() {}
}
