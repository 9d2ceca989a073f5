/*
 * Registers, for the older schedule screens, their injector types and three presenter recipes: the
 * facility schedule presenter, the day view presenter and the preferences presenter. Each recipe
 * builds its interactor and mapper chain inside its own lambda. Shared pieces such as
 * FacilityScheduleRepository, FsFilterStore, RxTransformer and the profile repositories come from
 * the graph through get. Those get calls run only when a recipe runs, not when this function runs,
 * so the repository and filter store bound in other install functions only have to be present by
 * the time a presenter is asked for.
 */
package com.pritazo.inspire.di

import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.dao.FsScheduleLookUpRepository
import app.drametec.presenter.FacilitySchedulePresenter
import app.drametec.presenter.FsDayViewPresenter
import drametec.DrameTecPresenter
import drametec.mapper.DayViewMapper
import drametec.mapper.DrameTecEventMapper
import drametec.mapper.DrameTecScheduleEntityMapper
import drametec.mapper.DrameTecScheduleUiMapper
import drametec.mapper.FsEventMapper
import drametec.mapper.FsFilterMapper
import drametec.mapper.FsFilterStore
import drametec.mapper.FsProfileMapper
import drametec.mapper.ScheduleEventGrouperImpl
import drametec.mapper.ScheduleFilterMapper
import drametec.mapper.SchedulerEventSorter
import drametec.mapper.SelfScheduleFilterMapper
import drametec.mapper.ShiftDayViewOrderer
import drametec.mapper.VisibleEventFilterImpl
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.FsMyPrefsPresenter
import app.rx.RxTransformer
import auth.AuthStateInterceptor
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.drametec.view.fragments.FsPartialOpenNeedsFragmentInjector
import com.pritazo.inspire.features.drametec.view.fragments.HelpFragmentInjector
import drametec.FsPreferencesInteractor
import javax.inject.Provider
import oauth.AuthServiceProvider
import oauth.AuthStateManager
import okhttp3.Interceptor

/**
 * The older Schedule tab (help, partial open needs, day view, calendar, preferences): its
 * screens' injectors and presenters. FacilityScheduleRepository is bound by ScheduleRequestBindings,
 * FsFilterStore by ScheduleFilterBindings.
 */
fun AppGraph.installScheduleDay(app: HcaInspire) {
    // Hands the graph the injector types of the six screens this function serves.
    injectors(HelpFragmentInjector::class.java, FsPartialOpenNeedsFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.CalendarViewFragmentInjector::class.java, com.pritazo.inspire.features.drametec.view.fragments.FsFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsDayViewFragmentInjector::class.java, com.pritazo.inspire.features.drametec.view.fragments.FsMyPreferencesFragmentInjector::class.java)
    // Each get() on this provider builds a new AuthStateInterceptor and looks up the auth state
    // manager and auth service at that moment, not when this function runs.
    val authInterceptor = Provider {
        AuthStateInterceptor(get(AuthStateManager::class.java), get(AuthServiceProvider::class.java).service, "Authorization")
    }
    // Proceeds with every request unchanged; it is handed to the preferences interactor next to
    // the auth provider, so the interactor gets both kinds.
    val plainInterceptor = Provider<Interceptor> { Interceptor { it.proceed(it.request()) } }
    // The calendar tab (FsFragment) and the day view (FsDayViewFragment) read the stored schedule
    // pages through the same entity-to-UI mapper.
    val scheduleUiMapper = { DrameTecScheduleUiMapper(DrameTecEventMapper(), ScheduleEventGrouperImpl(SchedulerEventSorter())) }
    // Each call of scheduleUiMapper() builds a new mapper, grouper and sorter, so this presenter
    // and the day view presenter never share mapper instances.
    factory(FacilitySchedulePresenter::class.java) {
        FacilitySchedulePresenter(
            drametec.FacilityScheduleInteractor(get(FacilityScheduleRepository::class.java), scheduleUiMapper(),
                get(DrameTecScheduleRepository::class.java), get(FsFilterStore::class.java), get(RxTransformer::class.java),
                DrameTecScheduleEntityMapper(FsEventMapper(), VisibleEventFilterImpl()), FsProfileMapper(),
                get(FsProfileRepository::class.java), get(FsScheduleLookUpRepository::class.java), FsFilterMapper(),
                get(UserProfileDao::class.java))
        )
    }
    // DrameTecPresenter receives the schedule and self-schedule filter mappers, while the calendar
    // interactor above receives FsFilterMapper instead; both read the same filter store and
    // repositories.
    factory(FsDayViewPresenter::class.java) {
        FsDayViewPresenter(
            DrameTecPresenter(get(FacilityScheduleRepository::class.java), get(FsFilterStore::class.java), ScheduleFilterMapper(),
                SelfScheduleFilterMapper(), get(RxTransformer::class.java), get(DrameTecScheduleRepository::class.java),
                scheduleUiMapper(), get(FsProfileRepository::class.java), get(UserProfileDao::class.java)),
            DayViewMapper(ShiftDayViewOrderer())
        )
    }
    // The interactor takes the two interceptor providers rather than interceptors, so it decides
    // when to call get(), and each get() on the auth one yields a fresh AuthStateInterceptor.
    factory(FsMyPrefsPresenter::class.java) {
        FsMyPrefsPresenter(
            FsPreferencesInteractor(get(UserProfileDao::class.java), get(FacilityScheduleRepository::class.java),
                plainInterceptor, authInterceptor, get(RxTransformer::class.java))
        )
    }
}
