package com.pritazo.inspire.di

import android.content.Context
import com.pritazo.inspire.HcaInspire

/** The bindings of the app's graph, one block a part of the app. */
object AppModule {

    fun install(graph: AppGraph, app: HcaInspire) = with(graph) {
        single(Context::class.java) { app }
        single(HcaInspire::class.java) { app }
        installSignin(app)
    }
}
