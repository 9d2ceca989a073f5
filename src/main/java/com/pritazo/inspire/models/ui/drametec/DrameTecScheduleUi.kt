/*
 * Holds one schedule's display data and copies it through an Android Parcel by hand. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so a field added, removed or moved must change in both. Nested day and commitment models
 * write themselves into the same parcel, and count and presence markers tell the reader how much
 * to read.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable
import drametec.mapper.ScheduleWindow

data class DrameTecScheduleUi(
    val id: String,
    val startDate: String,
    val endDate: String,
    val status: String,
    val isCurrent: ScheduleWindow,
    val lastUpdatedTimeStamp: String,
    val headerText: String,
    var nextHeaderText: String?,
    val startDateFromAPI: String,
    val endDateFromAPI: String,
    val index: Int,
    val totalCount: Int,
    val dayUI: List<DrameTecCalendarDayUi>,
    val scheduleToCommitmentUi: FsScheduleToCommitmentUi?,
    val isSelfScheduleOpenPhase: Boolean,
    val canSelfSchedule: Boolean
) : Parcelable, Comparable<DrameTecScheduleUi> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(status)
        // The enum is stored by its name, and createFromParcel restores it with valueOf, which
        // throws if the name matches no constant.
        parcel.writeString(isCurrent.name)
        parcel.writeString(lastUpdatedTimeStamp)
        parcel.writeString(headerText)
        // This is the only nullable string; writeString accepts null and readString returns it,
        // which is why it alone is read without !!.
        parcel.writeString(nextHeaderText)
        parcel.writeString(startDateFromAPI)
        parcel.writeString(endDateFromAPI)
        parcel.writeInt(index)
        parcel.writeInt(totalCount)
        // The size goes first so the reader knows how many day records to parse, e.g. 3 followed
        // by three day records.
        parcel.writeInt(dayUI.size)
        dayUI.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A 0 or 1 marker tells the reader whether a commitment record follows; without it the
        // reader could not tell a missing object from the next field.
        if (scheduleToCommitmentUi == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            scheduleToCommitmentUi.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (isSelfScheduleOpenPhase) 1 else 0)
        parcel.writeInt(if (canSelfSchedule) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrameTecScheduleUi> {
        override fun createFromParcel(parcel: Parcel): DrameTecScheduleUi {
            val id = parcel.readString()!!
            val startDate = parcel.readString()!!
            val endDate = parcel.readString()!!
            val status = parcel.readString()!!
            val isCurrent =
                ScheduleWindow.valueOf(parcel.readString()!!)
            val lastUpdatedTimeStamp = parcel.readString()!!
            val headerText = parcel.readString()!!
            val nextHeaderText = parcel.readString()
            val startDateFromAPI = parcel.readString()!!
            val endDateFromAPI = parcel.readString()!!
            // The written index is read into position and passed back as the index argument.
            val position = parcel.readInt()
            val totalCount = parcel.readInt()
            val dayUISize = parcel.readInt()
            val dayUI = mutableListOf<DrameTecCalendarDayUi>()
            repeat(dayUISize) {
                dayUI.add(DrameTecCalendarDayUi.CREATOR.createFromParcel(parcel))
            }
            val scheduleToCommitmentUi =
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<FsScheduleToCommitmentUi>().createFromParcel(
                    parcel
                )
            val isSelfScheduleOpenPhase = parcel.readInt() != 0
            val canSelfSchedule = parcel.readInt() != 0
            return DrameTecScheduleUi(
                id,
                startDate,
                endDate,
                status,
                isCurrent,
                lastUpdatedTimeStamp,
                headerText,
                nextHeaderText,
                startDateFromAPI,
                endDateFromAPI,
                position,
                totalCount,
                dayUI,
                scheduleToCommitmentUi,
                isSelfScheduleOpenPhase,
                canSelfSchedule
            )
        }

        override fun newArray(size: Int): Array<DrameTecScheduleUi?> = arrayOfNulls(size)
    }

    // Schedules are ordered by their start date string
    override fun compareTo(other: DrameTecScheduleUi): Int {
        return this.startDate.compareTo(other.startDate)
    }
}
