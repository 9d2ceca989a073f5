package com.pritazo.inspire

import android.app.Application
import com.pritazo.inspire.di.AppGraph
import com.pritazo.inspire.di.AppModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application: owns the app's dependency graph and hands its component to the Hilt-style bases
 * of the activities, fragments, views and the messaging service.
 */
class HcaInspire : Application(), GeneratedComponentManagerHolder {

    val graph: AppGraph by lazy { AppGraph().also { AppModule.install(it, this) } }

    override fun onCreate() {
        super.onCreate()
        graph.get(realm.RealmInitializer::class.java).initRealm()
    }

    override fun generatedComponent(): Any = graph.component

    override fun componentManager(): GeneratedComponentManager<*> = this
}
