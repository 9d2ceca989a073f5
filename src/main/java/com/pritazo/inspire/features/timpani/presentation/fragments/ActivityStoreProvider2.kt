/*
 * Returns the host activity's ViewModelStore on each call, so view models kept there outlive the
 * fragment.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
