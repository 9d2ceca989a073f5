package com.pritazo.inspire.features.timpani.presentation.fragments

import timpani.events.EventType as TimpaniEvent
import timpani.viewmodel.TimpaniViewModel

/**
 * Forwards every event to the view model unchanged, with no filtering.
 */
class MyAccountAndSettingsFragmentZ(private val viewModel: TimpaniViewModel) : (TimpaniEvent) -> Unit {
    override fun invoke(event: TimpaniEvent) {
        viewModel.onTimpaniEvent(event)
    }
}
