package helpers

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

/** Keeps the activity that permission requests are made from; held by the activities that use it. */
class PermissionHelper {

    private var activity: WeakReference<Activity>? = null

    fun bind(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    /** Opens the schedule filter screen (FsFilterActivity, named so this class builds without it). */
    fun navigateToFilter(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, FILTER_ACTIVITY))
    }

    companion object {
        const val FILTER_ACTIVITY = "com.pritazo.inspire.features.drametec.view.activities.FsFilterActivity"
    }
}
