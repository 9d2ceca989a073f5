package com.pritazo.inspire.support

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Follows whether the app process is in the foreground (HomeActivity adds it to the process lifecycle). */
class AppLifecycleObserver : DefaultLifecycleObserver {
    var isInForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) { isInForeground = true }

    override fun onStop(owner: LifecycleOwner) { isInForeground = false }
}
