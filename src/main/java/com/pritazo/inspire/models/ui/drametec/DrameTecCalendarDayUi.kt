/*
 * Carries one calendar day with its events and flags, and turns it into an Android Parcel and
 * back. writeToParcel writes the fields in a fixed order, with booleans as 1 or 0 and the events
 * as a count followed by each event's own fields. Creator reads them back in that same order.
 * isDimmed and isEnabled are not written, so they are worked out again from date after
 * unparceling.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

data class DrameTecCalendarDayUi(
    val date: String,
    val day: String,
    val month: String,
    val isFirstDay: Boolean,
    val eventsList: List<DrameTecEventsUi>,
    val isToday: Boolean,
    val hasNeeds: Boolean
) : Parcelable {
    /** A day before today: the unavailability grid greys it out. */
    val isDimmed: Boolean get() = !isToday && app.json.DateHelper.isInPast(date, "yyyy-MM-dd'T'HH:mm:ss")

    /** Today or a later day: the unavailability grid lets it be chosen. */
    val isEnabled: Boolean get() = !isDimmed

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(day)
        dest.writeString(month)
        dest.writeInt(if (isFirstDay) 1 else 0)
        // Events are written inline with no separator, so the count must come first; two events
        // give 2 followed by both events' fields.
        dest.writeInt(eventsList.size)
        eventsList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isToday) 1 else 0)
        dest.writeInt(if (hasNeeds) 1 else 0)
    }

    class Creator : Parcelable.Creator<DrameTecCalendarDayUi> {
        override fun createFromParcel(parcel: Parcel): DrameTecCalendarDayUi {
            val date = parcel.readString()!!
            val day = parcel.readString()!!
            val month = parcel.readString()!!
            val isFirstDay = parcel.readInt() != 0
            val eventListSize = parcel.readInt()
            val eventsList = ArrayList<DrameTecEventsUi>(eventListSize)

            var count = 0
            while (count < eventListSize) {
                eventsList.add(DrameTecEventsUi.CREATOR.createFromParcel(parcel))

                count += 1
            }
            // This is read after the events because writeToParcel wrote isToday after them;
            // reordering either side misaligns every later field.
            val isToday = parcel.readInt() != 0
            val hasNeeds = parcel.readInt() != 0

            return DrameTecCalendarDayUi(date, day, month, isFirstDay, eventsList, isToday, hasNeeds)
        }

        override fun newArray(size: Int): Array<DrameTecCalendarDayUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DrameTecCalendarDayUi> = Creator()
    }
}
