/*
 * Groups the option lists offered to a user: several competency lists, non-productive shift types,
 * shift-type preference options, and plain string lists for proficiencies and for day and cluster
 * preferences.
 */
package com.pritazo.inspire.features.timpani.domain

/**
 * Every field defaults to an empty list, so a partially built instance never holds null lists.
 */
data class UserOptions(
    val languages: List<Competencies> = emptyList(),
    val roleAssignments: List<Competencies> = emptyList(),
    val nonProductiveShiftTypes: List<NonProductiveShiftType> = emptyList(),
    val teamCompetencies: List<Competencies> = emptyList(),
    val specialtyCompetencies: List<Competencies> = emptyList(),
    val softSkills: List<Competencies> = emptyList(),
    val secondarySpecialtyAreas: List<Competencies> = emptyList(),
    val proficiencies: List<String> = emptyList(),
    val defaultDayPreferenceOptions: List<String> = emptyList(),
    val clusterPreferenceOptions: List<String> = emptyList(),
    val shiftTypePreferenceOptions: List<ShiftTypePreferenceOption> = emptyList(),
)
