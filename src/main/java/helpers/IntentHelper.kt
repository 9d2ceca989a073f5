package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Starts the outside activities (browser) that the screens open. */
class IntentHelper {

    /** Opens [url] in the browser; an empty url or a device without a browser opens nothing. */
    fun openInBrowser(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // nothing can show the page
        }
    }

    /** The name the gallery and new-post screens call [openInBrowser] by. */
    fun request(activity: Activity, url: String?) = openInBrowser(activity, url)
}
