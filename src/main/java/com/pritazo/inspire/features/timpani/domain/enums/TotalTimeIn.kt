/*
 * Names four scopes for total time: role, facility, specialty and secondary specialty.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class TotalTimeIn {
    Role,
    Facility,
    Specialty,
    SecondarySpecialty
}
