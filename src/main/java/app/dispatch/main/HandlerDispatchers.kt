package app.dispatch.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

/**
 * Creates a [Handler] for [looper]; an async one is obtained through reflection.
 */
@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean) =
    if (!async) {
        Handler(looper)
    } else if (Build.VERSION.SDK_INT >= 28) {
        // createAsync is static, hence the null receiver; any reflection failure here propagates
        // to the caller.
        Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, looper) as Handler
    } else try {
        // Below API 28 the hidden constructor taking the async flag is used
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
        ).newInstance(looper, null, true)
    } catch (t: NoSuchMethodException) {
        // Without the hidden constructor an ordinary handler is returned, so async is best effort
        // below API 28; other reflection exceptions are not caught.
        Handler(looper)
    }

/**
 * Wraps [handler] in a [MainDispatcher] with an optional [name].
 */
fun createDispatcher(handler: Handler, name: String?): MainDispatcher =
    HandlerContext(handler, name)

@Volatile
private var choreographer: Choreographer? = null

/**
 * Dispatcher for the main looper, or `null` when it cannot be created.
 */
@JvmField
val mainDispatcher: MainDispatcher? = runCatching {
    // Any exception while building the handler leaves this null instead of failing the file's
    // initialization.
    HandlerContext(
        createHandler(Looper.getMainLooper(), true)
    )
}.getOrNull()
