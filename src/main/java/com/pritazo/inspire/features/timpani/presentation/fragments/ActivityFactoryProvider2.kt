/*
 * Returns the host activity's default ViewModelProvider.Factory each time it is invoked, so
 * fragments can build activity-scoped view models.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
