/*
 * Names three occurrence questions as plain constants, with ordinals in declaration order.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class OccurrenceQuestionType {
    DidWorkProductive,
    IsCalloutCorrect,
    WasFlexedDown
}
