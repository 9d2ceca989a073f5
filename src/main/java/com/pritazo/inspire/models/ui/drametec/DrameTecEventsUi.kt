/*
 * Carries one scheduled event for display and turns it into an Android Parcel field by field, with
 * Creator reading the fields back in the same order. DrameTecCalendarDayUi writes and reads its
 * events inline through these two methods.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

data class DrameTecEventsUi(
    val eventId: String,
    val shiftCode: String,
    val weekend: Boolean,
    val status: String,
    val type: String,
    val openNeedCount: Int,
    val eventHours: Double,
    val isCommitment: Boolean,
    val isOvertime: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0, and this order is the format that Creator relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventId)
        dest.writeString(shiftCode)
        dest.writeInt(if (weekend) 1 else 0)
        dest.writeString(status)
        dest.writeString(type)
        dest.writeInt(openNeedCount)
        dest.writeDouble(eventHours)
        dest.writeInt(if (isCommitment) 1 else 0)
        dest.writeInt(if (isOvertime) 1 else 0)
    }

    class Creator : Parcelable.Creator<DrameTecEventsUi> {
        override fun createFromParcel(parcel: Parcel): DrameTecEventsUi {
            // The !! throws if the parcel held a null string, since every string field here is
            // non-null.
            val eventId = parcel.readString()!!
            val shiftCode = parcel.readString()!!
            val weekend = parcel.readInt() != 0
            val status = parcel.readString()!!
            val type = parcel.readString()!!
            val openNeedCount = parcel.readInt()
            val eventHours = parcel.readDouble()
            val isCommitment = parcel.readInt() != 0
            val isOvertime = parcel.readInt() != 0

            return DrameTecEventsUi(eventId, shiftCode, weekend, status, type, openNeedCount, eventHours, isCommitment, isOvertime)
        }

        override fun newArray(size: Int): Array<DrameTecEventsUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is a static field so that Android and DrameTecCalendarDayUi's Creator can both
         * reach it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DrameTecEventsUi> = Creator()
    }
}
