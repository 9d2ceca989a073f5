/*
 * Holds a two-valued yes or no answer as an enum.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class SelectedOption {
    Yes,
    No
}
