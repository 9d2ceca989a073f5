package com.pritazo.inspire.models.ui

/**
 * Public Sealed Class which holds state for UseCases and Presenters
 */
sealed class Resource<out T> {
    /**
     * Success State with data
     *
     * @property data return presenter success model
     */
    class Success<T>(val data: T?) : Resource<T>()

    /**
     * Failure State which holds onto Throwable
     *
     * @property throwable contains error if available
     */
    class Failure(val throwable: Throwable?) : Resource<Nothing>()

    /**
     * Progress of call
     *
     */
    class Progress : Resource<Nothing>()
}
