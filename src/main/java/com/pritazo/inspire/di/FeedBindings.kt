/*
 * Registers the feed screens' bindings on an AppGraph. It starts with four shared objects, the API
 * client, the schedulers, the error resolver and the preferences, each guarded by has so that an
 * earlier registration stands. It then adds builder lambdas for each presenter, which put it
 * together from DAO factories, loaders and those shared objects. Some builders also resolve other
 * bindings with get, such as FeedPresenter, BadgeRepository, RecentSearchDao and
 * InspireDataSource, so those must be registered by the time a builder runs.
 */
package com.pritazo.inspire.di

import app.cache.BadgeCacheFactory
import app.cache.FeedFilterCacheFactory
import app.config.ServerSettings
import app.dao.BadgeDaoFactory
import app.dao.CommentDaoFactory
import app.dao.DaoHolderFactory
import app.dao.DivisionDaoFactory
import app.dao.FavouriteDaoFactory
import app.dao.FeedDaoFactory
import app.dao.FeedGroupDaoFactory
import app.dao.HospitalDaoFactory
import app.dao.LikeDaoFactory
import app.dao.StickerDaoFactory
import app.dao.UnitDaoFactory
import app.dao.UserProfileDaoFactory
import app.data.DivisionLoaderFactory
import app.data.HospitalLoaderFactory
import app.data.BadgeRepository
import app.data.MasterSourcesBundleFactory
import app.data.MasterSourcesPairFactory
import app.data.UserProfileLinksLoaderFactory
import app.data.UnitLoaderFactory
import analytics.remote.AnalyticsApiImpl
import app.analytics2.AnalyticsTracker
import app.analytics2.FirebaseTrackerFactory
import app.feed.FeedActionsPresenterFactory
import app.feed.FeedLikePresenterFactory as FeedLikeInteractorFactory
import app.feed.presenter.FeedLikePresenter
import app.feed.presenter.FeedLikePresenterFactory
import app.feed.FeedLikesPresenterFactory
import app.feed.FeedPresenter
import app.feed.FeedPresenterFactory
import app.feed.FeedUpdatePresenterFactory
import app.feed.presenter.CommentFeedPresenter
import app.feed.presenter.CommentFeedPresenterFactory
import app.feed.presenter.FeedsPresenter
import app.feed.presenter.FeedsPresenterFactory
import app.feed.presenter.LikesPresenter
import app.feed.presenter.LikesPresenterFactory
import app.dao.RecentSearchDao
import app.feed.MentionsPresenter
import app.json.AppPreferences
import app.search.GlobalSearchPresenter
import app.search.GlobalSearchPresenterFactory
import discover.DiscoverSearchInteractor
import groupdetails.GroupDetailsPresenter
import mvp.ViewPresenter
import app.json.AppPreferencesFactory
import app.mitetra.presenter.PostComposerPresenter
import app.mitetra.presenter.PostComposerPresenterFactory
import app.presenter.AppreciationPresenter_Factory
import app.presenter.DefaultStickersPresenter_Factory
import app.profile.MyHcaConnectionPresenterFactory
import app.profile.UserProfilePresenter
import app.rx.RxTransformer
import app.search.UniversalSearchPresenter
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.feeds.activity.FullScreenVideoActivityInjector
import com.pritazo.inspire.features.feeds.fragments.FeedGroupsListInjector
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsInjector
import com.pritazo.inspire.support.views.ViewInjector
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import errors.ErrorResolver
import feed.FavouriteFiltersPresenter
import java.util.concurrent.TimeUnit
import app.analytics.create as createAnalyticsManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The feed and new-post part: its screens' injectors, presenters and the objects they are built
 * from, created with the project's own factories as Dagger would have. The main API client, the
 * schedulers, the error resolver and the preferences are bound here only if no other part bound
 * them first.
 */
fun AppGraph.installFeed(app: HcaInspire) {
    // The client gets 30-second connect, read and write timeouts, RxJava 2 call adapters so API
    // methods can return Rx types, and Gson for bodies. If another part already bound
    // HcaResourceApi, this builder is never registered and every lookup below gets that part's
    // client.
    if (!has(HcaResourceApi::class.java)) single(HcaResourceApi::class.java) {
        // Retrofit requires a base URL ending in a slash for relative endpoint paths, so a base
        // ending in "/v1" becomes "/v1/". A base that already ends in a slash gets a second one.
        Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HcaResourceApi::class.java)
    }
    // These are created here only when no earlier part registered them, so install order decides
    // which instance the feed screens share.
    if (!has(RxTransformer::class.java)) single(RxTransformer::class.java) { RxTransformer() }
    if (!has(ErrorResolver::class.java)) single(ErrorResolver::class.java) { ErrorResolver() }
    // The preferences are built from the application object passed to installFeed.
    if (!has(AppPreferences::class.java)) single(AppPreferences::class.java) { AppPreferencesFactory.create(app) }

    // Each lookup lambda calls get again on every use, so the builders below see the binding
    // current when they run, not an object captured at install time.
    val api = { get(HcaResourceApi::class.java) }
    val rx = { get(RxTransformer::class.java) }
    val prefs = { get(AppPreferences::class.java) }
    val errors = { get(ErrorResolver::class.java) }

    // The DAOs come from their factories' newInstance calls here, not from the graph; only
    // BadgeRepository is resolved with get.
    factory(FeedPresenter::class.java) {
        // The first bundle holds the division, hospital and unit loaders, each with the API and
        // its DAO. The second pairs BadgeRepository with the profile-links loader, built from
        // preferences and the API.
        FeedPresenterFactory.create(app, prefs(), api(),
            DaoHolderFactory.newInstance(UserProfileDaoFactory.newInstance(), HospitalDaoFactory.newInstance(),
                LikeDaoFactory.newInstance(), FeedDaoFactory.newInstance(), CommentDaoFactory.newInstance(),
                BadgeDaoFactory.newInstance()),
            BadgeCacheFactory.create(BadgeDaoFactory.newInstance()), rx(), DivisionDaoFactory.newInstance(),
            FavouriteDaoFactory.newInstance(), FeedGroupDaoFactory.newInstance(), UnitDaoFactory.newInstance(),
            MasterSourcesBundleFactory.newInstance(
                DivisionLoaderFactory.newInstance(api(), DivisionDaoFactory.newInstance()),
                HospitalLoaderFactory.newInstance(api(), HospitalDaoFactory.newInstance()),
                UnitLoaderFactory.newInstance(api(), UnitDaoFactory.newInstance())),
            MasterSourcesPairFactory.newInstance(get(BadgeRepository::class.java),
                UserProfileLinksLoaderFactory.newInstance(prefs(), api())))
    }
    // The list presenter resolves FeedPresenter through the graph, so changing the FeedPresenter
    // builder above changes every FeedsPresenter too. Its two profile presenters each get the
    // result of a separate UserProfileDaoFactory.newInstance call.
    factory(FeedsPresenter::class.java) {
        FeedsPresenterFactory.create(app, prefs(), errors(), FeedFilterCacheFactory.create(),
            FavouriteFiltersPresenter(FeedGroupDaoFactory.newInstance()), get(FeedPresenter::class.java),
            FeedUpdatePresenterFactory.create(api(), rx()),
            MyHcaConnectionPresenterFactory.create(UserProfileDaoFactory.newInstance(), rx()),
            UserProfilePresenter(UserProfileDaoFactory.newInstance(), rx()))
    }
    factory(LikesPresenter::class.java) {
        LikesPresenterFactory.create(errors(), FeedLikesPresenterFactory.create(api(), FeedDaoFactory.newInstance(), rx()))
    }
    // The feed actions presenter gets the API, preferences, the schedulers and eight DAOs: feed,
    // comment, like, profile, division, hospital, favourite and unit.
    factory(CommentFeedPresenter::class.java) {
        CommentFeedPresenterFactory.createCommentFeedPresenter(errors(),
            FeedActionsPresenterFactory.create(api(), prefs(), FeedDaoFactory.newInstance(), CommentDaoFactory.newInstance(),
                LikeDaoFactory.newInstance(), UserProfileDaoFactory.newInstance(), DivisionDaoFactory.newInstance(),
                HospitalDaoFactory.newInstance(), FavouriteDaoFactory.newInstance(), UnitDaoFactory.newInstance(), rx()))
    }
    // The new-post part registers PostComposerPresenter with the same factories and arguments.
    factory(PostComposerPresenter::class.java) {
        PostComposerPresenterFactory.create(errors(),
            AppreciationPresenter_Factory.create(api(), UserProfileDaoFactory.newInstance(), FeedDaoFactory.newInstance(), rx()),
            UniversalSearchPresenter(api(), rx()),
            DefaultStickersPresenter_Factory.create(api(), StickerDaoFactory.newInstance(), rx()),
            prefs())
    }
    // The interactor factory is imported as FeedLikeInteractorFactory because its real name,
    // app.feed.FeedLikePresenterFactory, clashes with the app.feed.presenter factory used on this
    // line.
    factory(FeedLikePresenter::class.java) {
        FeedLikePresenterFactory.createFeedLikePresenter(
            FeedLikeInteractorFactory.create(api(), FeedDaoFactory.newInstance(), CommentDaoFactory.newInstance(),
                LikeDaoFactory.newInstance(), DivisionDaoFactory.newInstance(), HospitalDaoFactory.newInstance(),
                UnitDaoFactory.newInstance(), FavouriteDaoFactory.newInstance(), rx()),
            errors())
    }
    // Bound only if no other part bound a tracker. installSched binds its ScheduleTracker only
    // when an AnalyticsTracker already exists, so unless another part provides one, installFeed
    // must run before it. The analytics manager gets an AnalyticsApiImpl over a Ktor HttpClient
    // using the OkHttp engine.
    if (!has(AnalyticsTracker::class.java)) single(AnalyticsTracker::class.java) {
        AnalyticsTracker(UserProfileDaoFactory.newInstance(),
            createAnalyticsManager(app, AnalyticsApiImpl(HttpClient(OkHttp))) { },
            get(InspireDataSource::class.java), FirebaseTrackerFactory.createFirebaseTracker(app))
    }
    // The feed groups list (FeedGroupsListFragment) and the users a post mentions.
    factory(GlobalSearchPresenter::class.java) {
        // Recent searches come from the graph's RecentSearchDao, not from a DAO factory.
        GlobalSearchPresenterFactory.create(DiscoverSearchInteractor(get(RecentSearchDao::class.java)),
            GroupDetailsPresenter(api(), rx()), errors())
    }
    factory(MentionsPresenter::class.java) { MentionsPresenter(api(), rx()) }
    // The post-details and my-profile activities ask for a plain presenter.
    if (!has(ViewPresenter::class.java)) factory(ViewPresenter::class.java) { ViewPresenter<Any>() }
    // The divisions browser the feed's carousel opens: hospital search results.
    factory(groups.HospitalUnitPresenter::class.java) {
        // The hospital search presenter works over hospital, favourite, unit and division DAOs
        // made by their factories, wrapped with the error resolver.
        groups.HospitalUnitPresenterFactory.create(
            divisions.HospitalSearchPresenterFactory.newInstance(HospitalDaoFactory.newInstance(),
                FavouriteDaoFactory.newInstance(), UnitDaoFactory.newInstance(), DivisionDaoFactory.newInstance()),
            errors())
    }
    // Registers seven injector classes: feed photo details, the feed groups list, full-screen
    // video, views and the three divisions fragments.
    injectors(FeedPhotoDetailsInjector::class.java, FeedGroupsListInjector::class.java,
        FullScreenVideoActivityInjector::class.java, ViewInjector::class.java,
        com.pritazo.inspire.features.divisions.fragments.DivisionsFragmentInjector::class.java,
        com.pritazo.inspire.features.divisions.fragments.HospitalSearchResultsFragmentInjector::class.java,
        com.pritazo.inspire.features.divisions.fragments.DivisionCarouselFragmentInjector::class.java)
}
