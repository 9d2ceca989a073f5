/*
 * Registers the settings fragment's injector type and a SettingsPresenter recipe. The recipe
 * passes the application itself, the resource API, the notification preference DAO, app
 * preferences, the Rx transformer and the error resolver, all looked up when it runs.
 */
package com.pritazo.inspire.di

import app.dao.SettingsNotificationPreferenceDao
import app.json.AppPreferences
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import errors.ErrorResolver

/**
 * Settings part: the notification settings screen (SettingsActivity, SettingsFragment) and the
 * account hub's logout (MyAccountAndSettingsFragment) share SettingsPresenter.
 */
fun AppGraph.installSettings(hca: HcaInspire) {
    injectors(
        com.pritazo.inspire.features.settings.fragments.SettingsFragmentInjector::class.java,
    )
    factory(settings.SettingsPresenter::class.java) {
        settings.SettingsPresenter(hca, get(HcaResourceApi::class.java),
            get(SettingsNotificationPreferenceDao::class.java), get(AppPreferences::class.java),
            get(RxTransformer::class.java), get(ErrorResolver::class.java))
    }
}
