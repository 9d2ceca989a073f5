/*
 * Holds a named, id-tagged list entry with a mutable selection flag and parcels it by hand. It
 * writes the name, then the id, then the flag as 1 or 0, in the order createFromParcel reads them.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

data class FsSingleSelectionListItemUI(
  val name: String,
  val id: Int,
  var isSelected: Boolean = false
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<FsSingleSelectionListItemUI> {
    override fun createFromParcel(parcel: Parcel): FsSingleSelectionListItemUI {
      val name = parcel.readString()!!
      val id = parcel.readInt()
      // Any nonzero int reads back as selected.
      val isSelected = parcel.readInt() != 0

      return FsSingleSelectionListItemUI(name, id, isSelected)
    }

    override fun newArray(size: Int): Array<FsSingleSelectionListItemUI?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeInt(id)
    parcel.writeInt(if (isSelected) 1 else 0)
  }
}
