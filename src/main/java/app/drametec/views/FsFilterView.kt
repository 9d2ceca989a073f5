package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import app.base.BaseProfileListener

/**
 * Extends BaseProfileListener directly, so it has no showResourceResult callback.
 */
interface FsFilterView: BaseProfileListener {
    fun showFilters(filters: Resource<List<FsFilterModel>>)
    fun showError(error: String?)
    fun showLoading()
}
