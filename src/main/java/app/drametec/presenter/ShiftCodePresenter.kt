/*
 * Loads shift codes for a single-selection list. loadShiftCodes shows progress and passes the
 * department code and the requested swap shift code to the interactor, and handleShiftCodesResult
 * turns the result into a success or failure resource on the view.
 */
package app.drametec.presenter

import mvp.ViewPresenter
import app.base.BaseView
import app.drametec.views.SingleSelectionView
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI
import drametec.ShiftCodesPresenter

/**
 * This extends ViewPresenter rather than BaseFsPresenter, and the presenter itself is the
 * BaseView given to startInteractor.
 */
class ShiftCodePresenter(
    private val fsShiftCodeInteractor: ShiftCodesPresenter
) : ViewPresenter<SingleSelectionView>(), BaseView {
    override fun start() {
        startInteractor(fsShiftCodeInteractor, this)
    }

    fun handleShiftCodesResult(data: InteractorResult<List<FsSingleSelectionListItemUI>>) {
        when(data) {
            is InteractorResult.Success -> view()?.showSingleSelectionItems(Resource.Success(data.data))
            is InteractorResult.Failure -> view()?.showSingleSelectionItems(Resource.Failure(data.throwable))
        }
    }

    /**
     * Either code may be null and is passed on as it is, with no empty-string normalizing.
     */
    fun loadShiftCodes(departmentCode: String?, requestedSwapShiftCode: String?) {
        view()?.showSingleSelectionItems(Resource.Progress())
        fsShiftCodeInteractor.loadShiftCodes(departmentCode, requestedSwapShiftCode)
    }

    override fun onError(e: Throwable?) {
        // A missing throwable or message is sent to the view as an empty string.
        view()?.showError(e?.message ?: "")
    }
}
