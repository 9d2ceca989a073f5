/*
 * Exposes the session id, user id and grace period as properties persisted in default shared
 * preferences, with keys taken from string resources.
 */
package app.prefs

import android.content.Context
import app.analytics.StringIds

class SessionPreferences(context: Context) {

    private val sessionIdPref = StringPreference(context, context.getString(StringIds.firstStringId))
    var sessionId: String by sessionIdPref

    private val userIdPref = StringPreference(context, context.getString(StringIds.secondStringId))
    var userId: String by userIdPref

    /**
     * An unset session id or user id reads as an empty string, and an unset grace period reads as
     * 0.
     */
    private val gracePeriodPref = LongPreference(context, context.getString(StringIds.thirdStringId))
    var gracePeriod: Long by gracePeriodPref
}
