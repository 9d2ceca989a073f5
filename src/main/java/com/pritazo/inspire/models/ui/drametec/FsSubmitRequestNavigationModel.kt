/*
 * Holds a schedule start date, end date and request date plus a list of unavailable day strings.
 * It parcels them by hand, and createFromParcel reads them in the same order as writeToParcel.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

data class FsSubmitRequestNavigationModel(
  val schStartDate: String,
  val schEndDate: String,
  val reqDate: String,
  val unavailableDays: List<String>
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<FsSubmitRequestNavigationModel> {
    override fun createFromParcel(parcel: Parcel): FsSubmitRequestNavigationModel {
      return FsSubmitRequestNavigationModel(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
      )
    }

    override fun newArray(size: Int): Array<FsSubmitRequestNavigationModel?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(schStartDate)
    parcel.writeString(schEndDate)
    parcel.writeString(reqDate)
    parcel.writeStringList(unavailableDays)
  }
}
