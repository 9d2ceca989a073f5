/*
 * Profile-update body whose three private fields are set only by its constructors; it exposes no
 * accessors.
 */
package com.pritazo.inspire.models.api.request

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class UpdateProfileRequest {
    private var userType: Int?
    private var isProfileComplete: Boolean
    private var scheduleUrl: String?

    constructor(isProfileComplete: Boolean) {
        // This form leaves userType and scheduleUrl null, sending only the completion flag.
        userType = null
        this.isProfileComplete = isProfileComplete
        scheduleUrl = null
    }

    constructor(userType: Int?, isProfileComplete: Boolean, scheduleUrl: String?) {
        this.userType = userType
        this.isProfileComplete = isProfileComplete
        this.scheduleUrl = scheduleUrl
    }
}
