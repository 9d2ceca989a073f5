package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import app.base.MvpView

/**
 * Extends MvpView directly, so it inherits no Boolean result callback.
 */
interface SingleSelectionView: MvpView {
  fun showSingleSelectionItems(items: Resource<List<FsSingleSelectionListItemUI>>)
  fun showLoading()
  fun hideLoading()
  fun showError(message: String?)
}
