package com.pritazo.inspire.models.ui

/**
 * Sealed Class which holds state for Interactors
 */
sealed class InteractorResult<out T> {
    /**
     * Success State with data
     *
     * @property data return post success model
     */
    class Success<T>(val data: T?) : InteractorResult<T>()

    /**
     * Failure State which holds onto Throwable
     *
     * @property throwable contains error if available
     */
    class Failure(val throwable: Throwable?) : InteractorResult<Nothing>()
}
