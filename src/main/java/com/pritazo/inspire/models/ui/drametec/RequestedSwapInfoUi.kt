/*
 * Pairs a list of requested swaps with an invalid flag.
 */
package com.pritazo.inspire.models.ui.drametec

data class RequestedSwapInfoUi(
    val isInvalid: Boolean,
    val requestedSwapUiList: List<RequestedSwapUi>
)
