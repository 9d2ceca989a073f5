/*
 * Shows a day's open-need entries and turns a tap on any entry into the responder call that
 * matches its OpenNeedDayViewUi subtype. Each bind captures the item it shows, and
 * onOpenNeedClicked unpacks that item's fields into the chosen responder method. All five branches
 * pass the same nine leading values: id, time text, actual time text, date text, location, shift
 * code, skill, API date and department shift id. They differ only in what follows those values.
 */
package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.drametec.adapter.OpenNeedDayViewHolder
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi
import diff.OpenNeedDayViewDiffCallback
import app.drametec.responder.OpenNeedResponder

class OpenNeedDayAdapter(fsDayViewOpenNeedResponder: OpenNeedResponder) :
    ListAdapter<OpenNeedDayViewUi, OpenNeedDayViewHolder>(OpenNeedDayViewDiffCallback()) {
    private val responder = fsDayViewOpenNeedResponder

    override fun onBindViewHolder(holder: OpenNeedDayViewHolder, position: Int) {
        val openNeedDetail = getItem(position)
        holder.bind(openNeedDetail)
        // The click handler keeps the item captured at bind time instead of reading the position
        // at tap time. A tap therefore reports the item this holder was last bound with.
        holder.itemView.setOnClickListener { onOpenNeedClicked(openNeedDetail) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenNeedDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fs_day_cell_open_schedule_open_need, parent, false)
        return OpenNeedDayViewHolder(view)
    }

    /**
     * Picks the responder method by subtype and forwards that item's fields unchanged. Nothing is
     * computed or checked here.
     */
    private fun onOpenNeedClicked(openNeedDetail: OpenNeedDayViewUi) {
        when (openNeedDetail) {
            is OpenNeedDayViewUi.RequestedOpenNeedUI -> {
                // Arguments are positional, so their order must match the responder's parameter
                // list. This branch adds assignmentId after the nine shared values.
                responder.onRequestedOpenNeedClicked(
                    openNeedDetail.id,
                    openNeedDetail.timeText,
                    openNeedDetail.actualTimeText,
                    openNeedDetail.dateText,
                    openNeedDetail.locationText,
                    openNeedDetail.shiftCodeText,
                    openNeedDetail.skillText,
                    openNeedDetail.dateFromApi,
                    openNeedDetail.deptShiftId,
                    openNeedDetail.assignmentId
                )
            }
            is OpenNeedDayViewUi.OpenNeedUI -> {
                // Named arguments bind by parameter name, so renaming a responder parameter breaks
                // this call rather than shifting values. After the shared values it adds the
                // tenant, department and staff ids, the schedule's start and end dates, and the
                // partial needs.
                responder.onOpenNeedClicked(
                    id = openNeedDetail.id,
                    time = openNeedDetail.timeText,
                    actualTime = openNeedDetail.actualTimeText,
                    date = openNeedDetail.dateText,
                    location = openNeedDetail.locationText,
                    shiftCode = openNeedDetail.shiftCodeText,
                    skillCode = openNeedDetail.skillText,
                    dateFromAPI = openNeedDetail.dateFromApi,
                    deptShiftId = openNeedDetail.deptShiftId,
                    fsTenantId = openNeedDetail.tenantId,
                    fsDepartmentId = openNeedDetail.departmentId,
                    fsStaffId = openNeedDetail.staffId,
                    scheduleStartDate = openNeedDetail.scheduleStartDate,
                    scheduleEndDate = openNeedDetail.scheduleEndDate,
                    partialNeeds = openNeedDetail.partialNeeds,
                )
            }
            is OpenNeedDayViewUi.SelfScheduleNeedUI -> {
                // Passes the widest set of fields, all by name. Beyond the shared values it adds
                // department, skill, facility and staff details, user name, tenant, coid, shift
                // description, scheduled and actual start and end times, productive type and
                // department code.
                responder.onSelfScheduleNeedClicked(
                    id = openNeedDetail.id,
                    time = openNeedDetail.timeText,
                    actualTime = openNeedDetail.actualTimeText,
                    date = openNeedDetail.dateText,
                    location = openNeedDetail.locationText,
                    shiftCode = openNeedDetail.shiftCodeText,
                    skillCode = openNeedDetail.skillText,
                    dateFromAPI = openNeedDetail.dateFromApi,
                    deptShiftId = openNeedDetail.deptShiftId,
                    departmentId = openNeedDetail.departmentId,
                    skillId = openNeedDetail.skillId,
                    username = openNeedDetail.username,
                    tenantId = openNeedDetail.tenantId,
                    coid = openNeedDetail.coid,
                    facilityName = openNeedDetail.facilityName,
                    departmentName = openNeedDetail.departmentName,
                    staffId = openNeedDetail.staffId,
                    shiftDescription = openNeedDetail.shiftDescription,
                    startTime = openNeedDetail.startTime,
                    endTime = openNeedDetail.endTime,
                    actualStartTime = openNeedDetail.actualStartTime,
                    actualEndTime = openNeedDetail.actualEndTime,
                    productiveType = openNeedDetail.productiveType,
                    facilityId = openNeedDetail.facilityId,
                    departmentCode = openNeedDetail.departmentCode,
                )
            }
            is OpenNeedDayViewUi.ReservedSelfScheduleNeedUI -> {
                // Passes only the nine shared values, positionally.
                responder.onReservedShiftClicked(
                    openNeedDetail.id,
                    openNeedDetail.timeText,
                    openNeedDetail.actualTimeText,
                    openNeedDetail.dateText,
                    openNeedDetail.locationText,
                    openNeedDetail.shiftCodeText,
                    openNeedDetail.skillText,
                    openNeedDetail.dateFromApi,
                    openNeedDetail.deptShiftId
                )
            }
            is OpenNeedDayViewUi.PendingScheduleNeedUI -> {
                // Positional, like the requested branch. After assignmentId it adds hours, minutes
                // and the weekend flag, in that order.
                responder.onPendingSelfScheduleClicked(
                    openNeedDetail.id,
                    openNeedDetail.timeText,
                    openNeedDetail.actualTimeText,
                    openNeedDetail.dateText,
                    openNeedDetail.locationText,
                    openNeedDetail.shiftCodeText,
                    openNeedDetail.skillText,
                    openNeedDetail.dateFromApi,
                    openNeedDetail.deptShiftId,
                    openNeedDetail.assignmentId,
                    openNeedDetail.hours,
                    openNeedDetail.minutes,
                    openNeedDetail.isWeekend,
                )
            }
        }
    }
}
