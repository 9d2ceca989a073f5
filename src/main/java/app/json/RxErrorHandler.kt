package app.json

import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import io.reactivex.plugins.RxJavaPlugins

/**
 * Global RxJava error handler.
 * Swallows undeliverable network/IO errors; other errors are passed to the
 * current thread's uncaught exception handler.
 */
class RxErrorHandler {
    companion object {

        /**
         * Installs the global RxJava error handler.
         */
        fun installHandler() {
            RxJavaPlugins.setErrorHandler { e: Throwable ->
                handleUndeliverable(e)
            }
        }

        private fun handleUndeliverable(e: Throwable) {
            // Only the cause of an UndeliverableException is checked, so any other throwable is
            // never suppressed.
            val cause = if (e is UndeliverableException) e.cause else null
            // The IOException matched here is the java.io type imported above.
            val shouldSuppress = when (cause) {
                is SocketTimeoutException,
                is HttpException,
                is IOException,
                is SocketException -> true
                else -> false
            }
            if (!shouldSuppress) {
                // Forwards the original throwable, not its cause. If the thread has no handler,
                // the error is dropped.
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(),
                    e
                )
            }
            // If suppressing (expected network/IO), do not fire the uncaught crash handler
        }
    }
}
