/*
 * Builds every binding of the app's graph: the application under both Context and HcaInspire, the
 * graph's own presenter factory, then each feature's install block in order.
 */
package com.pritazo.inspire.di

import android.content.Context
import app.di.presenter.PresenterFactory
import com.pritazo.inspire.HcaInspire

/** The bindings of the app's graph, one block a part of the app. */
object AppModule {

    fun install(graph: AppGraph, app: HcaInspire) = with(graph) {
        single(Context::class.java) { app }
        single(HcaInspire::class.java) { app }
        single(PresenterFactory::class.java) { presenterFactory }
        // Order matters only where a block checks has(), because a binding registered by an
        // earlier block is then kept.
        installSignin(app)
        installData(app)
        installFeed(app)
        installRest(app)
        installTimpani(app)
        installSched(app)
        installProfile(app)
        installScheduleSwap(app)
        installScheduleFilter(app)
        installScheduleRequest(app)
        installScheduleDay(app)
        installNewPost(app)
        installSettings(app)
        installDetails(app)
        installStart(app)
        installBadge(app)
    }
}
