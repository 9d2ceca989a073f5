/*
 * Adapts a TimpaniViewModel into a plain event callback, forwarding each EventType to
 * onTimpaniEvent.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import timpani.events.EventType
import timpani.viewmodel.TimpaniViewModel

class MyAccountAndSettingsFragmentZ(private val viewModel: TimpaniViewModel) : (EventType) -> Unit {
    override fun invoke(event: EventType) {
        viewModel.onTimpaniEvent(event)
    }
}
