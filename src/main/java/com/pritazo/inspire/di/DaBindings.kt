package com.pritazo.inspire.di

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
 * The older Schedule tab, cluster A (help, partial open needs, day view, calendar, preferences): its
 * screens' injectors and presenters. FacilityScheduleRepository is bound by cluster C (DcBindings).
 */
fun AppGraph.installDa(app: HcaInspire) {
    injectors(HelpFragmentInjector::class.java, FsPartialOpenNeedsFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.CalendarViewFragmentInjector::class.java, com.pritazo.inspire.features.drametec.view.fragments.FsFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsDayViewFragmentInjector::class.java, com.pritazo.inspire.features.drametec.view.fragments.FsMyPreferencesFragmentInjector::class.java)
    val authInterceptor = Provider {
        AuthStateInterceptor(get(AuthStateManager::class.java), get(AuthServiceProvider::class.java).service, "Authorization")
    }
    val plainInterceptor = Provider<Interceptor> { Interceptor { it.proceed(it.request()) } }
    factory(FsMyPrefsPresenter::class.java) {
        FsMyPrefsPresenter(
            FsPreferencesInteractor(get(UserProfileDao::class.java), get(FacilityScheduleRepository::class.java),
                plainInterceptor, authInterceptor, get(RxTransformer::class.java))
        )
    }
}
