/*
 * Distinguishes three occurrence list kinds: department, callout reason and person.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class OccurrenceListType {
    Department,
    CalloutReason,
    Person
}
