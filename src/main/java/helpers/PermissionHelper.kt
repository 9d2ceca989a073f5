package helpers

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the activity that permission requests are made from; held by the activities that use it. */
class PermissionHelper {

    private var activity: WeakReference<Activity>? = null

    fun bind(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    /** The name the screens call [bind] by. */
    fun request(activity: Activity) = bind(activity)
}
