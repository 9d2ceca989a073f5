package theme

import android.app.Activity
import android.widget.Toast

/** Names the server environment the app talks to in a short toast. */
class EnvironmentToaster {
    fun show(activity: Activity, release: String?) {
        Toast.makeText(activity, release.orEmpty(), Toast.LENGTH_SHORT).show()
    }
}
