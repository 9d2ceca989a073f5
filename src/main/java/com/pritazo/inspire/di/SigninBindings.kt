/*
 * Registers the shared auth objects, the launcher, onboarding and login presenters, analytics
 * objects, and the home shell's fields, presenter and view model. The auth state manager, OAuth
 * configuration and Timpani authenticator form a chain. All three read AppPreferences, and the
 * authenticator also takes the configuration, so all three come from the graph rather than being
 * built per screen. TimpaniRepository, SettingsRepository and InspireDataSource are registered by
 * TimpaniBindings and are looked up only when a recipe here runs.
 */
package com.pritazo.inspire.di

import analytics.remote.AnalyticsApiImpl
import app.analytics2.AnalyticsTracker
import app.analytics2.FirebaseTracker
import app.analytics2.FirebaseTrackerFactory
import app.analytics2.UserProfileAnalytics
import app.analytics.AnalyticsManager
import app.analytics.create as createAnalyticsManager
import app.config.ServerSettings
import app.config2.HomeViewModel
import app.notification.interactors.NotificationNavigationPresenter
import app.notification.interactors.NotificationUnreadCountInteractor
import app.notification.interactors.PushTokenRegistrar
import app.notifications.routing.NotificationTargetResolver
import app.profile.ProfileExtrasPresenter
import app.profile.UserProfilePresenter as ProfileInteractor
import app.status2.InspireStatusRepository
import app.status2.InspireStatusRepositoryImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritazo.inspire.features.systemstatus.remote.InspireStatusApi
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.support.AppLifecycleObserver
import features.home.HomePresenter
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import notificationrouting.NotificationNavigationDecider
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.json.AppPreferences
import app.login.LoginViewModel
import app.dao.ProfileSectionsRepository
import app.dao.UserProfileDao
import app.rx.RxTransformer
import app.schedule.presenter.CheckScheduleAccountPresenter
import app.schedule.presenter.SplashPresenter
import app.timpani.prefs.SettingsRepository
import auth.TimpaniAuthenticator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.ActivityInjector
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.features.oauth2.OAuth2ConfigurationFactory
import com.pritazo.inspire.features.onboarding.fragment.CheckScheduleAccountFragmentInjector
import com.pritazo.inspire.features.profile.fragment.NoSecurityAvailableMembersInjector
import com.pritazo.inspire.features.profile.fragment.SecurityPromptFragmentInjector
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import errors.ErrorResolver
import oauth.AuthStateManager
import oauth.AuthStateManagerFactory
import onboarding.OnBoardingPresenter
import presenters.SecurityLockPresenter
import presenters.SecurityLockPresenterFactory
import presenters.UserProfilePresenter
import presenters.UserProfilePresenterFactory
import app.profile.UserProfileUpdatePresenterFactory
import routers.SecurityLockRouter

/** Sign-in, onboarding and home shell. */
fun AppGraph.installSignin(app: HcaInspire) {
    // Local helpers: each call does a graph lookup at the moment a recipe runs, not when this
    // function runs.
    fun api() = get(HcaResourceApi::class.java)
    fun prefs() = get(AppPreferences::class.java)
    fun rx() = get(RxTransformer::class.java)

    // Built from the stored app preferences and registered without a has guard, unlike
    // AppPreferences, which TimpaniBindings registers only when absent.
    single(AuthStateManager::class.java) { AuthStateManagerFactory.create(get(AppPreferences::class.java)) }
    single(Configuration::class.java) {
        OAuth2ConfigurationFactory.createConfiguration(app, get(AppPreferences::class.java))
    }
    // Takes the Configuration registered just above, so both must be bound for the authenticator
    // to build.
    single(TimpaniAuthenticator::class.java) {
        TimpaniAuthenticator(app, get(AppPreferences::class.java), get(Configuration::class.java))
    }
    single(AppUpdateManager::class.java) { AppUpdateManagerFactory.create(app) }

    // Presenters of the launcher, the onboarding and its steps, as PresenterFactory hands them out.
    factory(SplashPresenter::class.java) { SplashPresenter(get(AuthStateManager::class.java), api(), prefs(), rx()) }
    // Onboarding is given the most dependencies of these launcher presenters: the application,
    // auth state, OAuth configuration, API, preferences, Rx, error resolver and profile DAO.
    factory(OnBoardingPresenter::class.java) {
        OnBoardingPresenter(app, get(AuthStateManager::class.java), get(Configuration::class.java), api(), prefs(), rx(),
            get(ErrorResolver::class.java), get(UserProfileDao::class.java))
    }
    factory(CheckScheduleAccountPresenter::class.java) {
        CheckScheduleAccountPresenter(api(), rx(), get(ErrorResolver::class.java))
    }
    // The returned presenter wraps an update presenter built from the API, profile DAO, Rx and
    // preferences; the profile DAO is looked up once for each layer.
    factory(UserProfilePresenter::class.java) {
        UserProfilePresenterFactory.create(
            UserProfileUpdatePresenterFactory.create(api(), get(UserProfileDao::class.java), rx(), prefs()),
            get(UserProfileDao::class.java), get(ErrorResolver::class.java))
    }
    // One lock reading for the onboarding and the prompt it opens (the prompt reads the lock type).
    single(SecurityLockRouter::class.java) { SecurityLockRouter(app) }
    // newInstance receives the router from the graph rather than a new one.
    factory(SecurityLockPresenter::class.java) {
        SecurityLockPresenterFactory.newInstance(app, get(SecurityLockRouter::class.java))
    }
    // LoginViewModel takes the Timpani repository and settings registered by TimpaniBindings, plus
    // the auth objects from this function.
    viewModel(LoginViewModel::class.java) {
        LoginViewModel(get(TimpaniRepository::class.java), get(SettingsRepository::class.java),
            get(AuthStateManager::class.java), get(TimpaniAuthenticator::class.java))
    }
    injectors(ActivityInjector::class.java, CheckScheduleAccountFragmentInjector::class.java,
        SecurityPromptFragmentInjector::class.java, NoSecurityAvailableMembersInjector::class.java)

    // The onboarding's analytics fields.
    single(UserProfileAnalytics::class.java) { UserProfileAnalytics(get(AnalyticsTracker::class.java)) }
    // Built by its factory from the application alone.
    single(FirebaseTracker::class.java) { FirebaseTrackerFactory.createFirebaseTracker(app) }

    // The home shell: HomeActivity's fields, its presenter and its view model.
    single(AppLifecycleObserver::class.java) { AppLifecycleObserver() }
    // Decoding with this Json skips fields a payload has that the target class lacks, instead of
    // failing.
    single(Json::class.java) { Json { ignoreUnknownKeys = true } }
    single(NotificationNavigationDecider::class.java) { NotificationNavigationDecider(NotificationTargetResolver()) }
    // The default Crashlytics instance, registered so HomeViewModel can receive it from the graph.
    single(FirebaseCrashlytics::class.java) { FirebaseCrashlytics.getInstance() }
    // TimpaniBindings registers the same recipe under the same guard, so whichever install runs
    // first provides the manager and the other is skipped.
    if (!has(AnalyticsManager::class.java)) single(AnalyticsManager::class.java) {
        // A Ktor client on the OkHttp engine backs the analytics API; the trailing block is empty.
        createAnalyticsManager(app, AnalyticsApiImpl(HttpClient(OkHttp))) { }
    }
    single(NotificationUnreadCountInteractor::class.java) { NotificationUnreadCountInteractor(api()) }
    // The status API gets its own Retrofit instance. Retrofit requires a base URL ending in a
    // slash, hence the appended "/". It builds a second Json with the same ignoreUnknownKeys
    // setting rather than using the registered one.
    single(InspireStatusRepository::class.java) {
        InspireStatusRepositoryImpl(Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(InspireStatusApi::class.java))
    }
    // ProfileInteractor is the import alias of app.profile.UserProfilePresenter, kept apart from
    // presenters.UserProfilePresenter bound above; all four helpers are built new for each
    // HomePresenter.
    factory(HomePresenter::class.java) {
        HomePresenter(prefs(), ProfileInteractor(get(UserProfileDao::class.java), rx()),
            NotificationNavigationPresenter(prefs()), PushTokenRegistrar(prefs()),
            ProfileExtrasPresenter(api(), rx(), get(ProfileSectionsRepository::class.java), prefs()))
    }
    // Mixes the Timpani pieces from TimpaniBindings with the analytics, unread count, Crashlytics
    // and status bindings registered above.
    viewModel(HomeViewModel::class.java) {
        HomeViewModel(get(TimpaniRepository::class.java), get(AnalyticsManager::class.java),
            get(NotificationUnreadCountInteractor::class.java), get(InspireDataSource::class.java),
            get(FirebaseCrashlytics::class.java), get(SettingsRepository::class.java),
            get(InspireStatusRepository::class.java))
    }
}
