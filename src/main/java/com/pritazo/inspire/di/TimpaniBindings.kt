/*
 * Builds the Timpani data layer and the view models over it. Data flows upward through it. The API
 * is built from the authenticator, auth state, auth service and two interceptors. The repository
 * wraps the API, and settings and the data source sit beside the repository in the view models'
 * arguments. AppPreferences, AnalyticsManager and ImageLoader are guarded with has so that a
 * registration made earlier wins. The other types are registered unconditionally, and their
 * lookups run only when a recipe runs.
 */
package com.pritazo.inspire.di

import app.di.NetworkModule
import app.di.TimpaniApiFactory
import app.di.TimpaniRepositoryFactory
import app.di.TimpaniRepositoryModule
import app.impersonation.ImpersonationInterceptor
import app.impersonation.LogoutInterceptor
import app.json.AppPreferences
import app.json.AppPreferencesFactory
import app.timpani.prefs.SettingsRepository
import app.timpani.remote.FlagManagerImpl
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timpani.viewmodel.HistoryViewModel
import timpani.viewmodel.MyAccountAndSettingsViewModel
import timpani.viewmodel.OnboardingViewModel
import timpani.viewmodel.CommitmentViewModel
import timpani.viewmodel.NotificationsViewModel
import app.cache.BadgeCacheFactory
import app.dao.BadgeDao
import app.dao.NotificationDao
import app.notification.interactors.NotificationInteractor
import com.pritazo.inspire.api.HcaResourceApi
import timpani.viewmodel.AddRequestViewModel
import timpani.viewmodel.SwapRequestViewModel
import timpani.viewmodel.TimpaniViewModel
import timpani.viewmodel.OccurrenceChallengeViewModel
import timpani.viewmodel.TimeAndAttendanceViewModel
import timpani.viewmodel.DcafViewModel
import analytics.remote.AnalyticsApiImpl
import app.analytics.AnalyticsManager
import app.analytics.create as createAnalyticsManager
import coil.ImageLoader
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import app.dao.UserProfileDao
import app.di.InspireDataSourceModule
import app.profile.UserProfilePresenter
import app.rx.RxTransformer
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import auth.TimpaniAuthenticator
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.features.timpani.data.remote.TimpaniApi
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import oauth.AuthServiceProvider
import oauth.AuthServiceProviderFactory
import oauth.AuthStateManager

/** Timpani data layer: its API client, repository and view models. */
fun AppGraph.installTimpani(app: HcaInspire) {
    // Registered only if absent; AuthStateManager, both interceptors and SettingsPresenter all
    // read it.
    if (!has(AppPreferences::class.java)) single(AppPreferences::class.java) { AppPreferencesFactory.create(app) }
    // Built from Configuration and AuthStateManager, both registered in SigninBindings; the
    // lookups run when this recipe runs.
    single(AuthServiceProvider::class.java) {
        AuthServiceProviderFactory.create(app, get(Configuration::class.java), get(AuthStateManager::class.java))
    }
    // Both interceptors read AppPreferences; the Timpani API takes them from the graph, so it uses
    // these registered instances.
    single(ImpersonationInterceptor::class.java) { ImpersonationInterceptor(get(AppPreferences::class.java)) }
    single(LogoutInterceptor::class.java) { LogoutInterceptor(get(AppPreferences::class.java)) }
    // The API client is assembled from a new NetworkModule plus the authenticator, auth state,
    // auth service provider and both interceptors.
    single(TimpaniApi::class.java) {
        TimpaniApiFactory.provideTimpaniApi(
            NetworkModule(), get(TimpaniAuthenticator::class.java), get(AuthStateManager::class.java),
            get(AuthServiceProvider::class.java), get(ImpersonationInterceptor::class.java), get(LogoutInterceptor::class.java)
        )
    }
    // Built over the one Timpani API above; FlagManagerImpl and every view model here reach the
    // API through this repository.
    single(TimpaniRepository::class.java) {
        TimpaniRepositoryFactory.provideRepository(TimpaniRepositoryModule(), get(TimpaniApi::class.java))
    }
    // Settings persist in a private SharedPreferences file named timpani_settings. Feature flags
    // come through FlagManagerImpl over the repository. The repository gets its own supervisor
    // scope on the Default dispatcher.
    single(SettingsRepository::class.java) {
        SettingsRepository(
            app.getSharedPreferences("timpani_settings", Context.MODE_PRIVATE),
            FlagManagerImpl(get(TimpaniRepository::class.java)), CoroutineScope(SupervisorJob() + Dispatchers.Default)
        )
    }
    // The data source gets a new profile presenter over the profile DAO and Rx transformer, and
    // its own supervisor scope as well.
    single(InspireDataSource::class.java) {
        InspireDataSourceModule().provideInspireDataSource(get(AuthStateManager::class.java),
            UserProfilePresenter(get(UserProfileDao::class.java), get(RxTransformer::class.java)), CoroutineScope(SupervisorJob() + Dispatchers.Default))
    }
    viewModel(HistoryViewModel::class.java) { HistoryViewModel(get(TimpaniRepository::class.java), get(SettingsRepository::class.java)) }
    // Same guarded recipe as in SigninBindings; only the first one run registers.
    if (!has(AnalyticsManager::class.java)) single(AnalyticsManager::class.java) {
        createAnalyticsManager(app, AnalyticsApiImpl(HttpClient(OkHttp))) { }
    }
    // A Coil image loader with default settings, registered only if none exists.
    if (!has(ImageLoader::class.java)) single(ImageLoader::class.java) { ImageLoader.Builder(app).build() }
    // TimpaniViewModel takes the repository, settings and data source but not analytics.
    viewModel(TimpaniViewModel::class.java) { TimpaniViewModel(get(TimpaniRepository::class.java), get(SettingsRepository::class.java), get(InspireDataSource::class.java)) }
    viewModel(OnboardingViewModel::class.java) {
        OnboardingViewModel(get(InspireDataSource::class.java), get(TimpaniRepository::class.java),
            get(SettingsRepository::class.java), get(AnalyticsManager::class.java))
    }
    viewModel(CommitmentViewModel::class.java) {
        CommitmentViewModel(get(InspireDataSource::class.java), get(TimpaniRepository::class.java),
            get(AnalyticsManager::class.java), get(TimpaniAuthenticator::class.java), get(SettingsRepository::class.java))
    }
    viewModel(SwapRequestViewModel::class.java) {
        SwapRequestViewModel(get(TimpaniRepository::class.java), get(InspireDataSource::class.java),
            get(AnalyticsManager::class.java), get(SettingsRepository::class.java))
    }
    viewModel(AddRequestViewModel::class.java) {
        AddRequestViewModel(get(InspireDataSource::class.java), get(TimpaniRepository::class.java),
            get(AnalyticsManager::class.java), get(SettingsRepository::class.java))
    }
    // Notifications combine the resource API and notification DAO through a new
    // NotificationInteractor, plus a badge cache built over the badge DAO.
    viewModel(NotificationsViewModel::class.java) {
        NotificationsViewModel(get(InspireDataSource::class.java),
            NotificationInteractor(get(HcaResourceApi::class.java), get(NotificationDao::class.java)),
            BadgeCacheFactory.create(get(BadgeDao::class.java)), get(TimpaniRepository::class.java),
            get(AnalyticsManager::class.java), get(SettingsRepository::class.java))
    }
    // This and CommitmentViewModel are the only view models here that receive the authenticator.
    viewModel(MyAccountAndSettingsViewModel::class.java) {
        MyAccountAndSettingsViewModel(get(InspireDataSource::class.java), get(TimpaniRepository::class.java),
            get(TimpaniAuthenticator::class.java), get(AnalyticsManager::class.java), get(SettingsRepository::class.java))
    }
    // The time-and-attendance view models the Timpani nav graph hosts.
    viewModel(OccurrenceChallengeViewModel::class.java) {
        // The occurrence challenge and time-and-attendance view models take the same four bindings
        // in the same order.
        OccurrenceChallengeViewModel(get(AnalyticsManager::class.java), get(TimpaniRepository::class.java),
            get(InspireDataSource::class.java), get(SettingsRepository::class.java))
    }
    viewModel(TimeAndAttendanceViewModel::class.java) {
        TimeAndAttendanceViewModel(get(AnalyticsManager::class.java), get(TimpaniRepository::class.java),
            get(InspireDataSource::class.java), get(SettingsRepository::class.java))
    }
    // Takes the same four bindings, with the data source first.
    viewModel(DcafViewModel::class.java) {
        DcafViewModel(get(InspireDataSource::class.java), get(TimpaniRepository::class.java),
            get(AnalyticsManager::class.java), get(SettingsRepository::class.java))
    }
}
