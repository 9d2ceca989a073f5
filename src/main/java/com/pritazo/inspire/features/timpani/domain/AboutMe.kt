package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding needs a contextual serializer for LocalDateTime registered in the format's module.
 * Keys without defaults, including the nullable counts, must be present; absent defaulted keys
 * take their defaults, but explicit nulls stay null.
 */
@Serializable
data class AboutMe (
    val totalTimeInFacilityMonths: Int?,
    val totalTimeInFacilityYears: Int?,
    val totalTimeInSpecialtyMonths:Int?,
    val totalTimeInSpecialtyYears: Int?,
    val totalTimeInSecondarySpecialtyMonths: Int?,
    val totalTimeInSecondarySpecialtyYears: Int?,
    val totalTimeInRoleMonths: Int?,
    val totalTimeInRoleYears: Int?,
    val proficiencyLevel: String? = "",
    val isChargeNurse: Boolean? = false,
    val isPreceptor: Boolean? = false,
    @Contextual val lastUpdated: LocalDateTime? = null,
    val isComplete: Boolean,
    val secondarySpecialtyAreas: List<UserCompetencies>,
    val specialtyCompetencies: List<UserCompetencies>,
    val teamCompetencies: List<UserCompetencies>,
    val targetedCompetencies: List<UserCompetencies>,
    val languages: List<UserCompetencies>,
    val softSkills: List<UserCompetencies>
)
