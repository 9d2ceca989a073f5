/*
 * Converts department assignments into UI rows and buckets them by the two-digit day of month of
 * their timestamp. Each distinct date string is collected once. Its assignments are mapped with
 * empty-string and false defaults, and the bucket key is then derived from that date.
 */
package drametec.mapper

import app.json.DateHelper
import com.pritazo.inspire.models.api.response.drametec.DeptAssignment
import com.pritazo.inspire.models.ui.drametec.DeptAssignmentUI
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DeptAssignmentGrouper : AssignmentGrouper {

    /**
     * Needs a non-null string in the pattern below or parsing fails; the day is read in the
     * default time zone and zero-padded, so 7 becomes "07" and 15 stays "15".
     */
    private fun formatDayOfMonth(dateString: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val date: Date = dateFormat.parse(dateString!!)
        val calendar = Calendar.getInstance()
        calendar.time = date

        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        return if (dayOfMonth.toString().length == 1) "0$dayOfMonth" else "$dayOfMonth"
    }

    override fun groupByDate(assignments: List<DeptAssignment>): Map<String, List<DeptAssignmentUI>> {
        val groupedMap = hashMapOf<String, List<DeptAssignmentUI>>()
        // Each distinct date is processed once. Assignments without a date are skipped.
        val uniqueDates = assignments.mapNotNull { it.date }.toHashSet()
        uniqueDates.forEach { date ->
            val assignmentsByDate = assignments.filter { it.date == date }
            val assignmentUISet = mutableListOf<DeptAssignmentUI>()
            assignmentsByDate.forEach { assignment ->
                assignmentUISet.add(
                    DeptAssignmentUI(
                        shiftCode = assignment.shiftCode ?: "",
                        date = assignment.date ?: "",
                        isOvertime = assignment.isOvertime == true,
                        isToday = DateHelper.isToday(assignment.date, "yyyy-MM-dd'T'HH:mm:ss")
                    )
                )
            }

            val dayKey = formatDayOfMonth(date)
            // Distinct dates in different months can share a day key, so lists are appended rather
            // than replaced.
            groupedMap[dayKey] = groupedMap[dayKey].orEmpty() + assignmentUISet

        }

        return groupedMap
    }
}
