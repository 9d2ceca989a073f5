package com.pritazo.inspire.models.ui.drametec

/** The stored scheduling profile's values a time-off request needs (SubmitRequestsInteractor.loadSubmitRequestProfile). */
data class FsSubmitRequestProfileModel(
    val ptoBalance: Double,
    val tenantId: String,
    val email: String?,
    val username: String
)
