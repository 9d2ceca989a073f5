package com.pritazo.inspire.features.timpani.presentation.fragments

import timpani.events.TimpaniEvent as MyAccountAndSettingsEvent
import timpani.viewmodel.MyAccountAndSettingsViewModel

/**
 * Forwards every event unchanged, and can be passed directly as an onEvent callback.
 */
internal class MyAccountAndSettingsEventHandler(
    private val viewModel: MyAccountAndSettingsViewModel
) : (MyAccountAndSettingsEvent) -> Unit {
    override fun invoke(event: MyAccountAndSettingsEvent) { viewModel.onEvent(event) }
}
