/*
 * Maps any throwable to one fixed message string through resolve, which the four other methods
 * call unchanged, so a subclass overriding resolve changes all of them.
 */
package errors

import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Turns a failure into the message shown to the user: no connection, timeout, the server's HTTP
 * status, or the throwable's own message.
 */
open class ErrorResolver @Inject constructor() {

    /**
     * Branch order matters: UnknownHostException, ConnectException and SocketTimeoutException are
     * all IOException subclasses, so they must be matched before the IOException branch. An
     * HttpException with code 503 gives "The server could not complete the request (503)", and a
     * blank message falls back to GENERIC.
     */
    open fun resolve(e: Throwable?): String = when (e) {
        null -> GENERIC
        is UnknownHostException, is ConnectException -> NO_CONNECTION
        is SocketTimeoutException -> TIMEOUT
        is HttpException -> if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) UNAUTHORIZED else "$SERVER (${e.code()})"
        is IOException -> NO_CONNECTION
        else -> e.message?.takeIf { it.isNotBlank() } ?: GENERIC
    }

    fun getMessage(e: Throwable?): String = resolve(e)

    fun getErrorMessage(e: Throwable?): String = resolve(e)

    fun resolveMessage(e: Throwable?): String = resolve(e)

    fun getMessageForThrowable(e: Throwable?): String = resolve(e)

    /**
     * These messages are fixed English text.
     */
    companion object {
        const val GENERIC = "Something went wrong. Please try again."
        const val NO_CONNECTION = "No internet connection."
        const val TIMEOUT = "The server took too long to respond."
        const val UNAUTHORIZED = "Your session has expired. Please log in again."
        const val SERVER = "The server could not complete the request"
    }
}
