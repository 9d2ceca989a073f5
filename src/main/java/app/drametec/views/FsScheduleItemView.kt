/*
 * Adds a single schedule item callback on top of ResourceIdView's Unit and Boolean result
 * callbacks.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi

interface FsScheduleItemView: ResourceIdView {

    fun showScheduleItem(item: Resource<DrameTecScheduleUi>)
}
