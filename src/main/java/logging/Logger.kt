/*
 * Sends every call to android.util.Log, using the fixed tag "Inspire" unless a tag is passed or
 * the call goes through a Tagged logger. Several names share one level: log(message), i and info
 * write at info level, while log(Throwable), error, logError and logException write at error
 * level. A null message is turned into an empty string before it reaches Log.
 */
package logging

import android.util.Log

/**
 * App log calls over android.util.Log. tag(...) gives a logger for one tag; messages may carry
 * String.format arguments.
 */
object Logger {
    private const val TAG = "Inspire"

    /**
     * Both return the object itself, so Java callers get the same singleton under either name.
     */
    @JvmStatic val instance: Logger get() = this
    @JvmStatic fun getLogger(): Logger = this
    @JvmStatic fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic fun log(message: String?) { Log.i(TAG, message.orEmpty()) }
    @JvmStatic fun log(tag: String, message: String?) { Log.i(tag, message.orEmpty()) }
    /**
     * The throwable's message becomes the log text. A null throwable, or one with no message, logs
     * an empty string.
     */
    @JvmStatic fun log(t: Throwable?) { Log.e(TAG, t?.message.orEmpty(), t) }
    @JvmStatic fun i(message: String?) { Log.i(TAG, message.orEmpty()) }
    @JvmStatic fun info(tag: String, message: String?) { Log.i(tag, message.orEmpty()) }
    @JvmStatic fun d(message: String?) { Log.d(TAG, message.orEmpty()) }
    @JvmStatic fun debug(message: String?) { Log.d(TAG, message.orEmpty()) }
    @JvmStatic fun debug(t: Throwable?) { Log.d(TAG, t?.message.orEmpty(), t) }
    @JvmStatic fun warn(message: String?) { Log.w(TAG, message.orEmpty()) }
    @JvmStatic fun e(tag: String, message: String?) { Log.e(tag, message.orEmpty()) }
    @JvmStatic fun error(message: String?) { Log.e(TAG, message.orEmpty()) }
    @JvmStatic fun error(t: Throwable?) { Log.e(TAG, t?.message.orEmpty(), t) }
    @JvmStatic fun logError(t: Throwable?) { Log.e(TAG, t?.message.orEmpty(), t) }
    @JvmStatic fun logException(t: Throwable?) { Log.e(TAG, t?.message.orEmpty(), t) }

    /**
     * Binds one tag, so callers pass only the message on each call.
     */
    class Tagged(private val tag: String) {
        /**
         * log and d are the only Tagged methods that format. debug and info pass the message
         * through unchanged.
         */
        fun log(message: String?, vararg args: Any?) { Log.i(tag, format(message, args)) }
        fun log(t: Throwable?) { Log.e(tag, t?.message.orEmpty(), t) }
        fun d(message: String?, vararg args: Any?) { Log.d(tag, format(message, args)) }
        fun debug(message: String?) { Log.d(tag, message.orEmpty()) }
        fun info(message: String?) { Log.i(tag, message.orEmpty()) }
        fun e(t: Throwable?) { Log.e(tag, t?.message.orEmpty(), t) }

        /**
         * With no arguments the message is returned as it is, so log("50% done") is written
         * literally. log("%d items", 3) is written as "3 items".
         */
        private fun format(message: String?, args: Array<out Any?>): String =
            if (args.isEmpty()) message.orEmpty() else String.format(message.orEmpty(), *args)
    }
}
