/*
 * Loads and saves schedule preferences through the facility schedule repository and passes the
 * outcome to a PrefsInteractorView. Loading reports through this class's own callbacks, while
 * saving uses an anonymous callback that clears the view's preferences on success.
 */
package drametec

import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import base.ResultCallback
import javax.inject.Provider
import app.drametec.views.PrefsInteractorView
import app.rx.RxTransformer
import okhttp3.Interceptor
import auth.AuthStateInterceptor
import com.pritazo.inspire.models.api.response.drametec.FsMyPrefsResponse

class FsPreferencesInteractor(userProfileDao: UserProfileDao, private val drameTecAPILoader: FacilityScheduleRepository, private var interceptorProvider: Provider<Interceptor>, private var authorizationInterceptorProvider: Provider<AuthStateInterceptor>, private val rxTransformer: RxTransformer) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao), ResultCallback<FsMyPrefsResponse> {

    /**
     * This cast throws if the view is not a PrefsInteractorView, so every callback here needs such
     * a view attached.
     */
    private val presenter get() = (view as PrefsInteractorView)

    override fun onError(error: Throwable) {
        presenter.onError(error)
    }

    fun fetchPreferences() {
        drameTecAPILoader
               .getSchedulePreferences()
                .compose(rxTransformer.transformer())
                ?.subscribe(createObserver(this))
    }

    /**
     * A null response is passed on to showPrefs as is.
     */
    override fun onSuccess(value: FsMyPrefsResponse?) {
        presenter.showPrefs(value)
    }

    fun savePreferences(prefs: FsMyPrefsResponse) {
        drameTecAPILoader
                .saveSchedulePreferences(prefs)
                .compose(rxTransformer.transformer())
                ?.subscribe(createObserver(object: ResultCallback<Any> {
                    // The saved value is ignored; success only clears the view's preferences.
                    override fun onSuccess(value: Any?) {
                        presenter.clearPrefs()
                    }
                    override fun onError(error: Throwable) {
                        presenter.onError(error)
                    }
                    })
                )

    }
}
