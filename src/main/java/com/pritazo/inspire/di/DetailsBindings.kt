package com.pritazo.inspire.di

import android.content.Context
import app.cache.BadgeCacheFactory
import app.dao.BadgeDaoFactory
import app.dao.DivisionDao
import app.dao.FeedGroupDao
import app.dao.HospitalDao
import app.dao.RecentSearchDao
import app.dao.TaskForceDao
import app.dao.UnitDao
import app.dao.UserProfileDaoFactory
import app.json.AppPreferences
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import errors.ErrorResolver

/**
 * The detail screens reached from feed targets and search: hospital details (with its task
 * forces), unit/group details, a user's recognition posts and the global search, created with
 * their factories as Dagger would have.
 */
fun AppGraph.installDetails(hca: HcaInspire) {
    val context: Context = hca
    fun api() = get(HcaResourceApi::class.java)
    fun prefs() = get(AppPreferences::class.java)
    fun errors() = get(ErrorResolver::class.java)
    fun rx() = get(RxTransformer::class.java)
    fun authInterceptor() = auth.AuthStateInterceptor(get(oauth.AuthStateManager::class.java),
        get(oauth.AuthServiceProvider::class.java).service, "Authorization")
    fun groups() = groups2.GroupRepository(api(), get(HospitalDao::class.java),
        get(DivisionDao::class.java), get(FeedGroupDao::class.java), get(UnitDao::class.java),
        javax.inject.Provider { authInterceptor() }, javax.inject.Provider { authInterceptor() }, rx())

    // Hospital details (HospitalDetailsFragment).
    factory(presenters2.FeedPresenter::class.java) {
        presenters2.FeedPresenterFactory.create(context,
            app.hospitals.HospitalTaskForcePresenterFactory.create(prefs(), api(), get(TaskForceDao::class.java),
                get(FeedGroupDao::class.java), rx()),
            get(app.feed.FeedPresenter::class.java), groups(),
            groupdetails.GroupDetailsPresenter(api(), rx()), errors())
    }
    // Unit or group details (UnitDetailsFragment).
    factory(presenters.UnitDetailsPresenter::class.java) {
        presenters.UnitDetailsPresenter(context, get(app.feed.FeedPresenter::class.java), groups(),
            get(FeedGroupDao::class.java), errors())
    }
    // A user's recognition posts (UserRecognitionFragment).
    factory(presenters.FeedPresenter::class.java) {
        presenters.FeedPresenterFactory.newInstance(
            routers.UserFeedLoader(context, api(), BadgeCacheFactory.create(BadgeDaoFactory.newInstance()), prefs(), rx()),
            get(app.feed.FeedPresenter::class.java), errors())
    }
    // Global search (SearchFragment); its result pages use GlobalSearchPresenter (feed part).
    factory(app.search.SearchPresenter::class.java) {
        app.search.SearchPresenterFactory.create(
            app.profile.UserProfilePresenter(UserProfileDaoFactory.newInstance(), rx()),
            discover.DiscoverInteractor(get(RecentSearchDao::class.java)), errors(),
            app.search.UniversalSearchPresenter(api(), rx()), groupdetails.GroupDetailsPresenter(api(), rx()))
    }
    // The post rows these screens show (HumbleBragFeedView, AppreciationFeedView) are Hilt views.
    injectors(com.pritazo.inspire.support.views.feeds.HumbleBragFeedViewInjector::class.java,
        com.pritazo.inspire.support.views.feeds.AppreciationFeedListener::class.java)
}
