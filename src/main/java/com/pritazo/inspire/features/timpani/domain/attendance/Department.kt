/*
 * Describes a department; all three string fields default to empty.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

data class Department(
    val id: String = "",
    val name: String = "",
    val abbreviation: String = "",
) {
    companion object {
        /**
         * Equals Department() by data-class equality.
         */
        val empty = Department("", "", "")
    }
}
