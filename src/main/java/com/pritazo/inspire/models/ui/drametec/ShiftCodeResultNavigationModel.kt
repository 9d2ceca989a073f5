/*
 * Carries a chosen shift code and its id through an Android Parcel, written and read as one string
 * followed by one int.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

data class ShiftCodeResultNavigationModel(
    val shiftCode: String,
    val shiftId: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shiftCode)
        // Both fields are non-null, so no presence flag is needed.
        parcel.writeInt(shiftId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShiftCodeResultNavigationModel> {
        override fun createFromParcel(parcel: Parcel): ShiftCodeResultNavigationModel {
            return ShiftCodeResultNavigationModel(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShiftCodeResultNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftCodeResultNavigationModel> = Creator()
    }
}
