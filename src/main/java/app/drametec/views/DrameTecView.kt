/*
 * Schedule screen contract in which three callbacks take the same Resource-wrapped schedule list,
 * one takes a schedule paired with an index, and setScheduleLoading toggles loading with a plain
 * Boolean, so the caller picks which list callback fits each case.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUiWithIndex

interface DrameTecView: ResourceBaseView {
    fun showSchedules(result: Resource<List<DrameTecScheduleUi>>)
    fun showScheduleList(result: Resource<List<DrameTecScheduleUi>>)
    fun showScheduleListResult(result: Resource<List<DrameTecScheduleUi>>)
    fun showScheduleWithIndex(result: Resource<DrameTecScheduleUiWithIndex>)
    fun setScheduleLoading(isLoading: Boolean)
}
