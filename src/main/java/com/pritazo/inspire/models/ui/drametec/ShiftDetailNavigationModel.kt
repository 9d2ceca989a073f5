/*
 * Carries shift detail values between screens as a Parcelable. writeToParcel writes nine values in
 * a fixed order, and Creator reads them back in that same order, so the two must change together.
 * CREATOR is the static field Android looks up when unparcelling.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

open class ShiftDetailNavigationModel(
    open val id: String,
    open val timeText: String,
    open val dayText: String,
    open val locationText: String,
    open val skill: String,
    open val lastUpdatedTime: String,
    open val description: String,
    open val originalDateFromAPI: String?,
    open val deptShiftId: Int?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(timeText)
        dest.writeString(dayText)
        dest.writeString(locationText)
        dest.writeString(skill)
        dest.writeString(lastUpdatedTime)
        dest.writeString(description)
        dest.writeString(originalDateFromAPI)
        // Presence flag, followed by the value when present
        deptShiftId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<ShiftDetailNavigationModel> {
        override fun createFromParcel(parcel: Parcel): ShiftDetailNavigationModel {
            // Reads in write order. For deptShiftId, a flag of 1 followed by 42 yields 42, and a
            // flag of 0 yields null. The result is always the base class, even if a subclass was
            // written.
            return ShiftDetailNavigationModel(
                id = parcel.readString()!!,
                timeText = parcel.readString()!!,
                dayText = parcel.readString()!!,
                locationText = parcel.readString()!!,
                skill = parcel.readString()!!,
                lastUpdatedTime = parcel.readString()!!,
                description = parcel.readString()!!,
                originalDateFromAPI = parcel.readString(),
                deptShiftId = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Gives a null-filled array of the requested size.
         */
        override fun newArray(size: Int) = arrayOfNulls<ShiftDetailNavigationModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftDetailNavigationModel> = Creator()
    }
}
