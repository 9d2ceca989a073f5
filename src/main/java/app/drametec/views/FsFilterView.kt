package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsFilterModel
import app.base.MvpView

/**
 * Extends MvpView directly, so it has no showResourceResult callback.
 */
interface FsFilterView: MvpView {
    fun showFilters(filters: Resource<List<FsFilterModel>>)
    fun showError(error: String?)
    fun showLoading()
}
