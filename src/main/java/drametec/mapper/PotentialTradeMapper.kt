package drametec.mapper

import app.json.Converter
import app.json.DateHelper
import app.json.StringHelper
import com.pritazo.inspire.models.api.response.drametec.PotentialTradeResponse
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi

class PotentialTradeMapper : Converter<PotentialTradeResponse, PotentialTradesUi> {
    /**
     * Converts a start/end date-time pair into a human-readable shift range string.
     *
     * The start date is formatted as "EEE, MMM dd" (e.g., "Mon, Apr 28") and the time
     * range as "hh:mm a - hh:mm a" (e.g., "07:00 AM - 03:30 PM"). The two parts are
     * separated by a comma.
     *
     * @param start start date-time, or null/empty if unavailable.
     * @param end   end date-time, or null/empty if unavailable.
     * @return A formatted range string, or a partial result if one value is empty.
     */
    private fun formatAssignmentRange(start: String?, end: String?): String {
        // The time range needs both ends; if either is missing the whole range is dropped rather
        // than shown half-formatted.
        val duration = if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            DateHelper.reformatDate(start, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a") +
                    " - " +
                    DateHelper.reformatDate(end, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")
        } else ""
        val date = if (!start.isNullOrEmpty())
            DateHelper.reformatDate(start, "yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM dd") else ""
        // With only start set this yields e.g. "Mon, Apr 28, ", and with neither set it yields ",
        // ", because the comma is always inserted.
        return "$date, $duration"
    }

    override fun convert(data: PotentialTradeResponse): PotentialTradesUi {
        // The assignment string is built once up front so the mapping below only assembles fields.
        val assignmentRange = formatAssignmentRange(data.assignmentStart, data.assignmentEnd)
        return PotentialTradesUi(
            id = data.assignmentId.orEmpty(),
            userInitials = StringHelper.normalizeName("${data.firstName.orEmpty()} ${data.lastName.orEmpty()}".trim()),
            displayName = "${data.firstName.orEmpty()} ${data.lastName.orEmpty()}".trim(),
            dateTimeText = assignmentRange,
            skillDepartmentText = " ${data.skill ?: ""} / ${data.departmentName ?: ""}",
            isRecommendable = data.isAutoApprovable == true,
            userName = data.staffUserName ?: "",
            firstName = data.firstName ?: "",
            lastName = data.lastName ?: ""
        )
    }
}
