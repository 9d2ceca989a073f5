/*
 * Style for past schedule windows: every event type, status and the default colour resolve to one
 * grey and one past text appearance.
 */
package ui.eventstyle

import com.pritazo.inspire.R
import drametec.mapper.EventType

class PastEventStyle : EventStyle() {
    override fun getBackgroundColorResource(eventType: EventType, status: Any?): Int {
        return R.color.grey_text_drawer_subtitle
    }

    override fun getTextAppearanceResource(eventType: EventType): Int {
        return R.style.EventBackgroundPastTextAppearance
    }

    override fun getDefaultColorResource(): Int {
        return R.color.grey_text_drawer_subtitle
    }
}
