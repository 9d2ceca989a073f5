/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, for building
 * activity-scoped view models from a fragment.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
