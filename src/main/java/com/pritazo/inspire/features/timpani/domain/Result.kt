/*
 * Success holds data of type D; Error holds an E plus an optional message, with E fully qualified
 * because the nested Error shadows that name.
 */
package com.pritazo.inspire.features.timpani.domain

sealed interface Result<out D, out E : com.pritazo.inspire.features.timpani.domain.Error> {
    data class Success<out D, out E : com.pritazo.inspire.features.timpani.domain.Error>(val data: D) : Result<D, E>
    data class Error<out D, out E : com.pritazo.inspire.features.timpani.domain.Error>(val error: E, val timpaniErrorMessage: String? = null) : Result<D, E>
}
