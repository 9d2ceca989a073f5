/*
 * Closed set of failure kinds, all enum constants, so a when over DataError can be exhaustive.
 */
package com.pritazo.inspire.features.timpani.domain

sealed interface DataError: Error {
    enum class Network : DataError {
        RequestTimeOut,
        TooManyRequests,
        NoInternet,
        PayloadTooLarge,
        Server,
        Serialization,
        Unknown,

        Unauthorized,
        Forbidden,
        ProxyAuthenticationRequired,
        NotFound,
        GatewayTimeOut,
        FailedDependency,
        PreconditionRequired,
        PreconditionFailed
    }

    /**
     * Cancellation sits in its own enum, so a when must handle it apart from Network.
     */
    enum class Coroutine : DataError {
        Cancellation
    }
}
