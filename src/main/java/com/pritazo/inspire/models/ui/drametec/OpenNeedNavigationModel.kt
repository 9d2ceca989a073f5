/*
 * Carries an open need and its partial pieces as one Parcelable object, written and read by hand.
 * writeToParcel writes every field in a fixed order, and Creator reads the fields back in that
 * same order. Any field that is added, removed or reordered must change on both sides together, or
 * every later read takes the wrong slot.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

class OpenNeedNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val tenantId: String,
    val deptId: Int?,
    val staffId: Int?,
    val scheduleStartDate: String?,
    val scheduleEndDate: String?,
    val isPartialNeed: Boolean = false,
    val partialNeedsList: List<OpenNeedNavigationModel>,
) : ShiftDetailNavigationModel(
    id = id,
    timeText = timeText,
    dayText = dayText,
    locationText = locationText,
    skill = skill,
    lastUpdatedTime = lastUpdatedTime,
    description = description,
    originalDateFromAPI = originalDateFromAPI,
    deptShiftId = deptShiftId
), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(timeText)
        dest.writeString(dayText)
        dest.writeString(locationText)
        dest.writeString(skill)
        dest.writeString(lastUpdatedTime)
        dest.writeString(description)
        // writeString accepts null, so the nullable strings here and below need no presence flag
        // of their own.
        dest.writeString(originalDateFromAPI)
        // Nullable ints are written as a presence flag followed by the value
        val deptShiftId = this.deptShiftId
        // A deptShiftId of 42 writes 1 then 42, while null writes only 0; the reader takes a
        // second int only after it sees a non-zero flag.
        if (deptShiftId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deptShiftId)
        }
        dest.writeString(tenantId)
        val deptId = this.deptId
        if (deptId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deptId)
        }
        val staffId = this.staffId
        if (staffId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(staffId)
        }
        dest.writeString(scheduleStartDate)
        dest.writeString(scheduleEndDate)
        // The boolean goes out as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isPartialNeed) 1 else 0)
        // The count comes first so the reader knows how many children to read, and each child then
        // writes its whole field sequence inline, including its own children.
        dest.writeInt(partialNeedsList.size)
        partialNeedsList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OpenNeedNavigationModel> {
        override fun createFromParcel(parcel: Parcel): OpenNeedNavigationModel {
            // Kotlin evaluates these named arguments in the order written, so they must follow the
            // write order exactly; each readString()!! throws if that slot was written as null.
            return OpenNeedNavigationModel(
                id = parcel.readString()!!,
                timeText = parcel.readString()!!,
                dayText = parcel.readString()!!,
                locationText = parcel.readString()!!,
                skill = parcel.readString()!!,
                lastUpdatedTime = parcel.readString()!!,
                description = parcel.readString()!!,
                originalDateFromAPI = parcel.readString(),
                deptShiftId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                tenantId = parcel.readString()!!,
                deptId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                staffId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                scheduleStartDate = parcel.readString(),
                scheduleEndDate = parcel.readString(),
                isPartialNeed = parcel.readInt() != 0,
                partialNeedsList = List(parcel.readInt()) {
                    // Each child is read through the same CREATOR, so nested lists come back to
                    // whatever depth the writer produced.
                    CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<OpenNeedNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenNeedNavigationModel> = Creator()
    }
}
