/*
 * Carries one reserved shift's display fields through an Android Parcel, for example between
 * screens. writeToParcel writes the fields in a fixed order, and the nested Creator reads them
 * back in that same order, so adding or moving a field means changing both methods together. The
 * companion CREATOR is the static field Android looks up to rebuild the object from a parcel.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

class ReservedShiftsNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?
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

    /**
     * Writes the seven strings, then the nullable date string, then the optional deptShiftId. For
     * example, 42 becomes the ints 1 and 42, and null becomes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(timeText)
        parcel.writeString(dayText)
        parcel.writeString(locationText)
        parcel.writeString(skill)
        parcel.writeString(lastUpdatedTime)
        parcel.writeString(description)
        parcel.writeString(originalDateFromAPI)
        deptShiftId?.let { deptShiftId -> parcel.apply { writeInt(1) ; writeInt(deptShiftId) } }
            ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReservedShiftsNavigationModel> {
        override fun createFromParcel(parcel: Parcel): ReservedShiftsNavigationModel {
            // Reads in write order. The first seven strings are asserted non-null, so a parcel
            // holding a null in any of those slots throws here.
            return ReservedShiftsNavigationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                // presence flag followed by the value
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReservedShiftsNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservedShiftsNavigationModel> = Creator()
    }
}
