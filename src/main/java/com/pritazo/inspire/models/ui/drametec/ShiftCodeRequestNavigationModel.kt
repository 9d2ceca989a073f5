/*
 * Carries a shift code request, with every field nullable, through an Android Parcel.
 * writeToParcel and the nested Creator share one field order that must stay in step.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

data class ShiftCodeRequestNavigationModel(
    val shiftCode: String?,
    val shiftId: Int?,
    val scheduleStartDate: String?,
    val scheduleEndDate: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shiftCode)
        // A null shiftId is written as a lone 0, and a value such as 7 as 1 then 7. This way a
        // real 0 still survives, written as 1 then 0.
        shiftId?.let { shiftId -> parcel.apply { writeInt(1); writeInt(shiftId) } }
            ?: parcel.writeInt(0)
        parcel.writeString(scheduleStartDate)
        parcel.writeString(scheduleEndDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShiftCodeRequestNavigationModel> {
        override fun createFromParcel(parcel: Parcel): ShiftCodeRequestNavigationModel {
            // The strings are read without null assertions, so any null written for them comes
            // back as null.
            return ShiftCodeRequestNavigationModel(
                parcel.readString(),
                // presence flag followed by the value
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShiftCodeRequestNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftCodeRequestNavigationModel> = Creator()
    }
}
