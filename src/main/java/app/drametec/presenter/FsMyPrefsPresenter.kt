/*
 * Presenter that forwards preference loads and saves to the interactor. It passes the interactor's
 * results, clear requests and error messages on to the view.
 */
package app.drametec.presenter

import app.drametec.views.PrefsInteractorView
import app.drametec.views.PrefsView
import com.pritazo.inspire.models.api.response.drametec.FsMyPrefsResponse
import drametec.FsPreferencesInteractor

class FsMyPrefsPresenter(private val interactor: FsPreferencesInteractor) :
    BaseFsPresenter<PrefsView>(interactor), PrefsInteractorView {

    override fun onAttach() {
        baseFsInteractor(interactor, this)
    }

    override fun showPrefs(prefs: FsMyPrefsResponse?) {
        getView()?.showPrefsResult(prefs)
    }

    fun loadPrefs() {
        interactor.fetchPreferences()
    }

    fun savePrefs(prefs: FsMyPrefsResponse){
        interactor.savePreferences(prefs)
    }
    override fun clearPrefs() {
        getView()?.hidePrefs()
    }
    override fun onError(error: Throwable) {
        // Only the message reaches the view, and it may be null.
        getView()?.onPreferencesError(error.message)
    }
}
