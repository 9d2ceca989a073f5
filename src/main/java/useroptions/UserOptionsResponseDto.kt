/*
 * Carries the user option lists that kotlinx.serialization decodes, where the skill-style lists
 * hold UserSkill id and title pairs, and proficiencies plus the day and cluster preference lists
 * hold plain strings.
 */
package useroptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty list, so a key missing from the payload decodes as empty
 * instead of failing.
 */
@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.user.useroptions.UserOptionsResponseDto")
data class UserOptionsResponseDto(
    val languages: List<UserSkill> = emptyList(),
    val roleAssignments: List<UserSkill> = emptyList(),
    val nonProductiveShiftTypes: List<UserSkill> = emptyList(),
    val teamCompetencies: List<UserSkill> = emptyList(),
    val specialtyCompetencies: List<UserSkill> = emptyList(),
    val softSkills: List<UserSkill> = emptyList(),
    val secondarySpecialtyAreas: List<UserSkill> = emptyList(),
    val proficiencies: List<String> = emptyList(),
    val defaultDayPreferenceOptions: List<String> = emptyList(),
    val clusterPreferenceOptions: List<String> = emptyList(),
    val shiftTypePreferenceOptions: List<ShiftTypePreferenceOption> = emptyList(),
)
