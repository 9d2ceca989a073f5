/*
 * Preference screen contract that shows a possibly null preferences response, hides it, or reports
 * a nullable error message.
 */
package app.drametec.views

import com.pritazo.inspire.models.api.response.drametec.FsMyPrefsResponse

interface PrefsView: ResourceBaseView {
  fun showPrefsResult(result: FsMyPrefsResponse?)
  fun hidePrefs()
  fun onPreferencesError(message: String?)

}
