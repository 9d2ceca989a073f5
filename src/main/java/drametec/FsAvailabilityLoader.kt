/*
 * Builds a Retrofit client for the profile's facility base URL during construction and routes
 * availability responses to an AvailabilityInteractorView. The base URL comes from a blocking
 * profile fetch, and buildApi then runs from init, so creating the object blocks the calling
 * thread until the profile is read.
 */
package drametec

import app.mvp.BasePresenter
import base.ResultCallback
import app.dao.UserProfileDao
import app.rx.RxTransformer
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import com.pritazo.inspire.api.HcaResourceApi
import app.drametec.views.AvailabilityInteractorView
import auth.AuthStateInterceptor
import com.pritazo.inspire.models.api.response.collections.DataResponse
import com.pritazo.inspire.models.api.response.collections.DataResultResponse
import com.pritazo.inspire.models.api.response.drametec.FsMyAvailabilityResponse
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FsAvailabilityLoader(userProfileDao: UserProfileDao,
                           private var interceptorProvider: Provider<Interceptor>,
                           private var authorizationInterceptorProvider: Provider<AuthStateInterceptor>,
                           private val rxTransformer: RxTransformer)
    : BasePresenter<Any>(), ResultCallback<Any> {
    companion object

    private lateinit var api: HcaResourceApi
    /**
     * Initializers and init blocks run in declaration order, so baseUrl is set before buildApi
     * reads it; a trailing slash is appended because Retrofit requires base URLs ending in one,
     * e.g. api/v2 becomes api/v2/.
     */
    private var baseUrl = userProfileDao.fetchProfile().blockingGet().fsBaseUrl
            ?.let { if( !it.endsWith("/")) "$it/" else it }


    init {
        buildApi()
    }

    private fun buildApi() {
        // With no base URL the method returns early and api stays uninitialized, so any later read
        // of it throws.
        val url = baseUrl ?: return
        val interceptor = interceptorProvider.get()
        val authInterceptor = authorizationInterceptorProvider.get()
        api = Retrofit.Builder()
                .baseUrl(url)
                .client(OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS).
                                readTimeout(30, TimeUnit.SECONDS).
                                writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(interceptor!!)
                        .addInterceptor(authInterceptor!!).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HcaResourceApi::class.java)
    }

    /**
     * A hard cast: it throws if the view is not an AvailabilityInteractorView.
     */
    private val presenter get() = (view as AvailabilityInteractorView)

    override fun onSuccess(value: Any?) {
        // Dispatches on response shape: a single result is shown only when it is an
        // FsMyAvailabilityResponse, a DataResponse's results are passed on as a list without
        // checking their elements, and any other value is ignored.
        when (value) {
            is DataResultResponse<*> -> value.results.results.let { if (it is FsMyAvailabilityResponse) presenter.showAvailability(it) }
            is DataResponse<*> -> presenter.showAvailabilityList(value.results.results as ArrayList<FsMyAvailabilityResponse>)
        }}


    override fun onError(error: Throwable?) {
        presenter.onError(error)
    }
}
