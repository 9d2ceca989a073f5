/*
 * Gives three preference choices: request to work, request not to work, or neutral.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class PreferenceType {
    RequestToWork,
    RequestNotToWork,
    Neutral
}
