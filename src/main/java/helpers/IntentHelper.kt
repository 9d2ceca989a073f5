package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Starts the outside activities (browser) that the screens open. */
class IntentHelper {

    /** Opens the schedule filter screen on the filter called [name] (its "EXTRA_KEY_FILTER_FOR"). */
    fun navigateToIndividualFilter(activity: Activity, name: String?) {
        activity.startActivity(Intent().setClassName(activity, PermissionHelper.FILTER_ACTIVITY)
            .putExtra("EXTRA_KEY_FILTER_FOR", name))
    }

    /** Opens [url] in the browser; an empty url or a device without a browser opens nothing. */
    fun openInBrowser(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // nothing can show the page
        }
    }
}
