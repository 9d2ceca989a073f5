/*
 * Supplies colours and text styles for every schedule window except past ones: needs are red,
 * assignments blue, requests, reservations and pending items grey, unavailability transparent, and
 * a trade's colour depends on its status.
 */
package ui.eventstyle

import drametec.mapper.EventType
import app.schedule.model.SelviLinStatus
import com.pritazo.inspire.R

class DefaultEventStyle : EventStyle() {
    override fun getBackgroundColorResource(eventType: EventType, status: Any?): Int {
        return when (eventType) {
            EventType.NEED -> R.color.red_error
            EventType.REQUEST -> R.color.grey_disabled
            EventType.RESERVED -> R.color.grey_disabled
            EventType.ASSIGNMENT -> R.color.blue_primary
            EventType.UNAVAILABILITY -> android.R.color.transparent
            // The status arrives untyped, so only a String that differs from the scheduled label
            // turns a trade grey; a null or non-String status keeps it blue.
            EventType.TRADE -> if (status is String && status != SelviLinStatus.SCHEDULED.label)
                R.color.grey_disabled else R.color.blue_primary
            EventType.PENDING -> R.color.grey_disabled
        }
    }

    override fun getTextAppearanceResource(eventType: EventType): Int {
        return when (eventType) {
            EventType.NEED -> R.style.EventBackgroundDefaultNeedTextAppearance
            EventType.REQUEST -> R.style.EventBackgroundDefaultRequestTextAppearance
            EventType.RESERVED -> R.style.EventBackgroundDefaultRequestTextAppearance
            EventType.PENDING -> R.style.EventBackgroundDefaultRequestTextAppearance
            else -> R.style.EventBackgroundDefaultTextAppearance
        }
    }

    override fun getDefaultColorResource(): Int {
        return R.color.blue_primary
    }
}
