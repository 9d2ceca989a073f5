/*
 * Immutable pair of an identifier and a skill title, with an empty body.
 */
package com.pritazo.inspire.features.timpani.domain

data class Competencies(
    val id: String,
    val skillTitle:String,

) {

}
