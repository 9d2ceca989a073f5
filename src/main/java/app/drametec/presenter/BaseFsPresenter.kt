/*
 * Shared base for the drametec presenters that holds the single FsBaseInteractor each subclass
 * passes up. It turns a Boolean InteractorResult into a Resource for the view. That result reaches
 * the view only when the view also implements ResourceBaseView.
 */
package app.drametec.presenter

import app.drametec.views.InteractorResultView
import app.drametec.views.ResourceBaseView
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import drametec.FsBaseInteractor
import mvp.ViewPresenter

abstract class BaseFsPresenter<V>(
    private val baseFsInteractor: FsBaseInteractor,
) : ViewPresenter<V>(), InteractorResultView {
    override fun showInteractorResult(data: InteractorResult<Boolean>) {
        // Failure carries the throwable and Success the Boolean, so the view sees the same outcome
        // in Resource form; if the cast fails, nothing is shown.
        when (data) {
            is InteractorResult.Failure -> {
                (getView() as? ResourceBaseView)?.showResourceResult(Resource.Failure(data.throwable))
            }
            is InteractorResult.Success -> {
                (getView() as? ResourceBaseView)?.showResourceResult(Resource.Success(data.data))
            }
        }
    }

    fun stopInteractor() {
        baseFsInteractor.loadProfile()
    }

    fun isInteractorRunning() = baseFsInteractor.isReady()
}
