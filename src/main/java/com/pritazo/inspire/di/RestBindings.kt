/*
 * Binds the quick facts presenter and the walkthrough injectors. It creates no shared object, so
 * the API client and schedulers must already be bound by another part.
 */
package com.pritazo.inspire.di

import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.onboarding.fragment.WalkThroughFragmentInjector
import com.pritazo.inspire.features.onboarding.fragment.WalkThroughFragmentItemInjector
import com.pritazo.inspire.features.quickfacts.fragments.QuickFactsFragmentInjector
import quickfacts.QuickFactsPresenter

/** Screens with no way in that compile: the quick facts card and the walkthrough. */
fun AppGraph.installRest(app: HcaInspire) {
    factory(QuickFactsPresenter::class.java) {
        QuickFactsPresenter(get(HcaResourceApi::class.java), get(RxTransformer::class.java))
    }
    injectors(QuickFactsFragmentInjector::class.java, WalkThroughFragmentInjector::class.java,
        WalkThroughFragmentItemInjector::class.java)
}
