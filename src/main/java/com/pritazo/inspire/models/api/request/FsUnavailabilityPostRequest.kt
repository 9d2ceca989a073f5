/*
 * Wraps a mutable list of unavailability items as one request body, starting empty.
 */
package com.pritazo.inspire.models.api.request

import androidx.compose.runtime.internal.StabilityInferred

import java.util.ArrayList

@StabilityInferred(parameters = 0)
data class FsUnavailabilityPostRequest(
    var items: ArrayList<FsUnavailabilityItem> = ArrayList()
)
