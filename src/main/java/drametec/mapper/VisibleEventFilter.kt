/*
 * Declares selecting which events of a schedule response to show; the result may be null.
 */
package drametec.mapper

import com.pritazo.inspire.models.api.response.drametec.FsEventResponse
import com.pritazo.inspire.models.api.response.drametec.FsScheduleResponse

interface VisibleEventFilter {
    fun filterVisibleEvents(fsScheduleResponse: FsScheduleResponse): List<FsEventResponse>?
}
