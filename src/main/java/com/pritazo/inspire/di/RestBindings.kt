package com.pritazo.inspire.di

import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import quickfacts.QuickFactsPresenter

/** Screens with no way in that compile (issue 14): the quick facts card. */
fun AppGraph.installRest(app: HcaInspire) {
    factory(QuickFactsPresenter::class.java) {
        QuickFactsPresenter(get(HcaResourceApi::class.java), get(RxTransformer::class.java))
    }
}
