/*
 * Carries a requested shift's display fields, the requestee's name and a pending-approval flag
 * between screens as a Parcelable. writeToParcel and Creator.createFromParcel use one fixed field
 * order, so both must change together.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

class RequestedShiftDetailsNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val requesteeName: String?,
    var isPendingApproval: Boolean = false
) : ShiftDetailNavigationModel(
    id,
    timeText,
    dayText,
    locationText,
    skill,
    lastUpdatedTime,
    description,
    originalDateFromAPI,
    deptShiftId
), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(timeText)
        dest.writeString(dayText)
        dest.writeString(locationText)
        dest.writeString(skill)
        dest.writeString(lastUpdatedTime)
        dest.writeString(description)
        dest.writeString(originalDateFromAPI)
        // Presence flag first, then the value: null writes 0 alone, and 42 writes 1 followed by
        // 42.
        if (deptShiftId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deptShiftId)
        }
        dest.writeString(requesteeName)
        // The Boolean travels as an Int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isPendingApproval) 1 else 0)
    }

    class Creator : Parcelable.Creator<RequestedShiftDetailsNavigationModel> {

        override fun createFromParcel(parcel: Parcel): RequestedShiftDetailsNavigationModel {
            // Reads fields in the write order. requesteeName and originalDateFromAPI may be null,
            // but the other Strings use !! and throw NullPointerException if null.
            return RequestedShiftDetailsNavigationModel(
                id = parcel.readString()!!,
                timeText = parcel.readString()!!,
                dayText = parcel.readString()!!,
                locationText = parcel.readString()!!,
                skill = parcel.readString()!!,
                lastUpdatedTime = parcel.readString()!!,
                description = parcel.readString()!!,
                originalDateFromAPI = parcel.readString(),
                deptShiftId = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                requesteeName = parcel.readString(),
                isPendingApproval = parcel.readInt() != 0
            )
        }

        /**
         * Returns a null-filled array of the requested size, for use by Parcel when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<RequestedShiftDetailsNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestedShiftDetailsNavigationModel> = Creator()
    }
}
