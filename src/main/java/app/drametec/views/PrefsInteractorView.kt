/*
 * Extends InteractorResultView to show preferences, which may be null, or to clear them.
 */
package app.drametec.views

import com.pritazo.inspire.models.api.response.drametec.FsMyPrefsResponse

interface PrefsInteractorView : InteractorResultView {
  fun showPrefs(prefs: FsMyPrefsResponse?)
  fun clearPrefs()
}
