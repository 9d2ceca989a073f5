/*
 * Binds the facility scheduling repository, the error message mapper and the presenters of the
 * time-off request, unavailability, shift-code and availability screens, then their injector
 * types. The repository is the one the other schedule install functions take from the graph; it is
 * built inside a single recipe over an OkHttp client whose only added interceptor is an
 * AuthStateInterceptor. The unavailability and availability code receives both a pass-through
 * interceptor provider and the auth provider. The repository, Rx transformer and user profile DAO
 * are looked up lazily through small lambdas, only when a recipe runs.
 */
package com.pritazo.inspire.di

import android.content.Context
import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.data.FacilityScheduleRepositoryImpl
import app.drametec.presenter.FsMyAvailabilityPresenter
import app.drametec.presenter.FsSubmitRequestPresenter
import app.drametec.presenter.FsUnavailabilityPresenter
import app.drametec.presenter.ShiftCodePresenter
import app.rx.RxTransformer
import auth.AuthStateInterceptor
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import drametec.FsAvailabilityLoader
import drametec.ShiftCodesPresenter
import drametec.SubmitRequestsInteractor
import drametec.UnavailabilityInteractor
import drametec.mapper.DepartmentShiftToListItemMapper
import drametec.mapper.SubmitRequestValidator
import errors.ErrorMessageMapper
import errors.ErrorResolver
import javax.inject.Provider
import mvp.ViewPresenter
import oauth.AuthServiceProvider
import oauth.AuthStateManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Schedule tab: time-off request, unavailability, shift-code picker, schedule page. */
fun AppGraph.installScheduleRequest(app: HcaInspire) {
    // Each get() makes a new AuthStateInterceptor; the repository takes one at build time, while
    // the unavailability interactor and the availability loader receive the provider itself.
    val authInterceptor = Provider {
        AuthStateInterceptor(get(AuthStateManager::class.java), get(AuthServiceProvider::class.java).service, "Authorization")
    }
    // The facility-scheduling API: its base URL comes from the user's profile (fsBaseUrl).
    if (!has(FacilityScheduleRepository::class.java)) single(FacilityScheduleRepository::class.java) {
        // Connect, read and write timeouts are each 30 seconds. The auth interceptor is added with
        // addInterceptor, so it sees each call once, with the request as the caller built it,
        // before any redirect or retry.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor.get())
            .build()
        // The client built above is owned by this repository alone; each run of this recipe builds
        // a new one.
        FacilityScheduleRepositoryImpl(client, get(HcaResourceApi::class.java), app)
    }
    // Guarded like the other shared types, so whichever install function registers the error
    // mapper first wins; it is built from the graph's ErrorResolver and Android Context.
    if (!has(ErrorMessageMapper::class.java)) single(ErrorMessageMapper::class.java) {
        ErrorMessageMapper(get(ErrorResolver::class.java), get(Context::class.java))
    }
    // Screens that need no presenter of their own (FsShiftCodeActivity) name the plain base.
    if (!has(ViewPresenter::class.java)) factory(ViewPresenter::class.java) { ViewPresenter<Any>() }

    // Deferred lookups: each call runs get again, at the moment a presenter recipe runs.
    val repo = { get(FacilityScheduleRepository::class.java) }
    val rx = { get(RxTransformer::class.java) }
    val users = { get(UserProfileDao::class.java) }
    // Proceeds with every request unchanged; it travels with the auth provider into the
    // unavailability interactor and the availability loader.
    val plainInterceptor = Provider<Interceptor> { Interceptor { it.proceed(it.request()) } }
    // Request submission pairs the interactor with a SubmitRequestValidator built new for each
    // presenter.
    factory(FsSubmitRequestPresenter::class.java) {
        FsSubmitRequestPresenter(
            SubmitRequestsInteractor(repo(), get(FsProfileRepository::class.java), rx(), users()),
            SubmitRequestValidator()
        )
    }
    factory(FsUnavailabilityPresenter::class.java) {
        FsUnavailabilityPresenter(
            UnavailabilityInteractor(repo(), plainInterceptor, authInterceptor,
                get(DrameTecScheduleRepository::class.java), get(FsProfileRepository::class.java), rx(), users())
        )
    }
    // The shift-code picker is given profile data, the Rx transformer and a list-item mapper, but
    // not the facility repository.
    factory(ShiftCodePresenter::class.java) {
        ShiftCodePresenter(ShiftCodesPresenter(get(FsProfileRepository::class.java), rx(), DepartmentShiftToListItemMapper()))
    }
    // The availability presenter takes ErrorResolver directly, not the ErrorMessageMapper
    // registered above.
    factory(FsMyAvailabilityPresenter::class.java) {
        FsMyAvailabilityPresenter(get(ErrorResolver::class.java),
            FsAvailabilityLoader(users(), plainInterceptor, authInterceptor, rx()))
    }
    injectors(
        com.pritazo.inspire.features.drametec.view.fragments.FsShiftCodeFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.activities.FsShiftCodeActivityInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsSubmitRequestFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsUnavailabilityFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsScheduleFragmentInjector::class.java,
    )
}
