/*
 * Supplies CreationExtras for view model creation by deferring to an optional producer. Without a
 * producer, it falls back to the activity's defaults.
 */
package com.pritazo.inspire.features.home.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {

    /**
     * The fallback applies only when extrasProducer itself is null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
