/*
 * Adapts the view model to a plain (TimpaniEvent) -> Unit callback, forwarding each event
 * unchanged to its onEvent.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import timpani.events.TimpaniEvent
import timpani.viewmodel.MyAccountAndSettingsViewModel

internal class MyAccountAndSettingsEventHandler(
    private val viewModel: MyAccountAndSettingsViewModel
) : (TimpaniEvent) -> Unit {
    override fun invoke(event: TimpaniEvent) { viewModel.onEvent(event) }
}
