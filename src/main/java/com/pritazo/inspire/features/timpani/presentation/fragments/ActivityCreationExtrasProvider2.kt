/*
 * Supplies CreationExtras for activity-scoped view models: the caller's producer when one is
 * given, otherwise the host activity's defaults.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * Call this only once the fragment is attached, because requireActivity throws otherwise.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
