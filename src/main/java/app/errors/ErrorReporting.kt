package app.errors

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends a caught exception to the crash reporter, as the app's other error paths do. */
fun reportException(ex: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(ex)
}
