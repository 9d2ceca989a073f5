/*
 * Serializable record of one history request. Its date is read and written through
 * ShiftTimeSerializer as an Instant, and optional fields fall back to null or zero when absent.
 */
package app.history

import serializers.ShiftTimeSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the serialized type name fixed even if this class is renamed or
 * moved.
 */
@Serializable
@SerialName("com.example.app.features.schedule.data.remote.dto.history.RequestDto")
data class RequestDto(
    val id: String,
    val type: String,
    val incoming: Boolean,
    val status: String,
    @Serializable(ShiftTimeSerializer::class)
    val date: Instant,
    val department: String,
    val facility: String,
    val name: String? = null,
    val role: String? = null,
    val title: String,
    val reason: String? = null,
    val incentiveTier: Int = 0
)
