package app.dispatch.main

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ReflectiveExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * [Method] if present, sentinel: this if unknown yet, `null` if does not exist.
     */
    @Volatile
    private var _preHandler: Any? = this

    /**
     * Looks up the public static `Thread.getUncaughtExceptionPreHandler` once and caches the result.
     */
    private fun findPreHandler(): Method? = _preHandler.let {
        // `this` marks a lookup not yet done; any other value, including null, is a stored result,
        // so a missing method is not searched for again.
        if (it !== this) return@let it as Method?

        val preHandler =
            kotlin.runCatching {
                // Any lookup failure gives null, as does a method that is not public and static,
                // because it is invoked with a null receiver.
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            }.getOrNull()?.takeIf { method ->
                Modifier.isPublic(method.modifiers) &&
                    Modifier.isStatic(method.modifiers)
            }

        _preHandler = preHandler
        return@let preHandler
    }

    /**
     * From API 28 on this handler does nothing with the exception.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Below API 28 the exception is passed to the platform's pre-handler, if there is one
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            (findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
