/*
 * Names five list selection screens as a closed set of enum constants.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class ListSelectionScreen {
    SecondarySpecialtyAreas,
    SpecialtyCompetencies,
    TeamCompetencies,
    Languages,
    CompetencyDevelopmentTargeted
}
