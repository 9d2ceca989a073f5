/*
 * Returns the activity's default view model factory each time it is invoked, for use where a
 * factory-producing function is expected.
 */
package com.pritazo.inspire.features.home.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
