package com.pritazo.inspire.features.timpani.domain

import kotlinx.coroutines.flow.StateFlow

interface InspireDataSource {
    val user34: String
    /**
     * user34 is read as a plain value, while the profile comes as a StateFlow.
     */
    fun getUserProfile(): StateFlow<User?>
}
