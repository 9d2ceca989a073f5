/*
 * Holds a screen type, offer and assignment ids, origin flags, an optional notification type and a
 * date, and makes them Parcelable by hand. createFromParcel must read the fields in exactly the
 * order writeToParcel writes them, or every later field is misread.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable
import app.schedule.model.SwapState

data class FsSelviLinNavigationModel(
  val screenType: SwapState,
  val offerId: String? = null,
  val assignmentId: String,
  val isFromNotification: Boolean = false,
  val isFromRequestScreen: Boolean = false,
  val notificationType: Int? = null,
  val date: String? = null,
  val isFromNotificationDraw: Boolean = false
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<FsSelviLinNavigationModel> {
    override fun createFromParcel(parcel: Parcel): FsSelviLinNavigationModel {
      // The screen type travels as its enum constant name. A null string fails on !!, and a name
      // with no matching constant makes valueOf throw.
      val screenType = SwapState.valueOf(parcel.readString()!!)
      val offerId = parcel.readString()
      val assignmentId = parcel.readString()!!
      val isFromNotification = parcel.readInt() != 0
      val isFromRequestScreen = parcel.readInt() != 0
      // A leading 0 means null; otherwise the value follows. For example, type 7 is written as 1
      // then 7.
      val notificationType = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt()
      }
      val date = parcel.readString()
      val isFromNotificationDraw = parcel.readInt() != 0

      return FsSelviLinNavigationModel(
        screenType,
        offerId,
        assignmentId,
        isFromNotification,
        isFromRequestScreen,
        notificationType,
        date,
        isFromNotificationDraw
      )
    }

    override fun newArray(size: Int): Array<FsSelviLinNavigationModel?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(screenType.name)
    parcel.writeString(offerId)
    parcel.writeString(assignmentId)
    parcel.writeInt(if (isFromNotification) 1 else 0)
    parcel.writeInt(if (isFromRequestScreen) 1 else 0)
    // The presence flag comes before the value so that a null type and a type of 0 stay distinct
    // when read back.
    if (notificationType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(notificationType)
    }
    parcel.writeString(date)
    parcel.writeInt(if (isFromNotificationDraw) 1 else 0)
  }
}
