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

    /** The impersonated user a screen was opened for, kept while that screen lives. */
    var impersonatedId: String? = null
        private set

    fun request(activity: Activity, impersonationId: String?) {
        impersonatedId = impersonationId
    }
}
