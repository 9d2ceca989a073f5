/*
 * Reports a total of hours and a save outcome as Resources, and toggles loading through a plain
 * Boolean.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource

interface ScheduleFlagsView: ResourceBaseView {
  fun showHoursTotal(hours: Resource<Double>)
  fun showSaveResult(result: Resource<Boolean>)

  fun setLoading(isLoading: Boolean)
}
