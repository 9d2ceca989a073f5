/*
 * Returns the activity's ViewModelStore when invoked, so the store is read only at call time.
 */
package com.pritazo.inspire.features.home.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
