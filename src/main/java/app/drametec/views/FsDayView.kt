/*
 * Day screen contract that receives the day's title and its content as separate Resources, each
 * through its own callback.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsDayViewUi

interface FsDayView: ResourceBaseView {
  fun showDayTitle(title: Resource<String>)
  fun showDayView(day: Resource<FsDayViewUi>)
}
