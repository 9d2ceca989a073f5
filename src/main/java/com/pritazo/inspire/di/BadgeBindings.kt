/*
 * Adds the badge screens to the graph. Their injector interfaces go into the component proxy, and
 * one BadgeRepository is shared unless an earlier block bound it. Each request for a loader or
 * dialog presenter builds a new object, mostly from singletons bound in installData.
 */
package com.pritazo.inspire.di

import app.cache.BadgeCacheFactory
import app.dao.BadgeDao
import app.dao.FeedDao
import app.dao.UserProfileDao
import app.data.BadgeRepository
import app.feed.FeedDetailPresenterFactory
import app.rx.RxTransformer
import badges.BadgeDialogPresenter
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.support.dialogs.BottomSheetAttachListener
import com.pritazo.inspire.support.dialogs.ExternalBadgeDialogCallback
import com.pritazo.inspire.support.dialogs.SystemBadgeLockedBottomSheetDialogCallback
import errors.ErrorResolver
import app.json.AppPreferences
import loaders.BadgeImageLoader
import oauth.AuthStateManager

/**
 * The badges part: the badge dialogs' injectors, their presenter and the badge list's loader.
 */
fun AppGraph.installBadge(app: HcaInspire) {
    // These reach the proxy only if registered before AppGraph.component is first read; otherwise
    // casts to them fail.
    injectors(
        BottomSheetAttachListener::class.java,
        ExternalBadgeDialogCallback::class.java,
        SystemBadgeLockedBottomSheetDialogCallback::class.java,
        com.pritazo.inspire.support.dialogs.MultiClaimBadgeDialogCallback::class.java,
        com.pritazo.inspire.support.dialogs.SingleClaimBadgeDialogCallback::class.java,
        com.pritazo.inspire.features.badges.fragment.BadgesFragmentInjector::class.java,
        com.pritazo.inspire.features.badges.activity.BadgesActivityInjector::class.java,
    )
    // authStateManager is set inside the lazy creator, so the repository already has it when any
    // get returns it.
    if (!has(BadgeRepository::class.java)) single(BadgeRepository::class.java) {
        BadgeRepository(app, get(HcaResourceApi::class.java), get(BadgeDao::class.java))
            .also { it.authStateManager = get(AuthStateManager::class.java) }
    }
    // Each get builds a new loader, but the repository inside it is the shared singleton.
    factory(BadgeImageLoader::class.java) {
        BadgeImageLoader(get(HcaResourceApi::class.java), get(BadgeDao::class.java), get(BadgeRepository::class.java),
            get(RxTransformer::class.java), get(ErrorResolver::class.java), get(AppPreferences::class.java))
    }
    // Each request makes a new presenter, loader, feed detail factory and badge cache.
    // RxTransformer and HcaResourceApi are resolved twice here, but they are singletons, so both
    // lookups return the same objects.
    factory(BadgeDialogPresenter::class.java) {
        BadgeDialogPresenter(get(HcaResourceApi::class.java), get(BadgeImageLoader::class.java),
            get(RxTransformer::class.java), get(ErrorResolver::class.java),
            FeedDetailPresenterFactory.create(get(RxTransformer::class.java), app, get(UserProfileDao::class.java),
                get(HcaResourceApi::class.java), BadgeCacheFactory.create(get(BadgeDao::class.java)), get(FeedDao::class.java)))
    }
}
