/*
 * Holds a supervisor's names as an immutable value, with one shared blank instance.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

data class Supervisor(
    val displayName: String = "",
    val firstName: String = "",
    val lastName: String = "",
) {
    companion object {
        val empty = Supervisor("", "", "")
    }
}
