/*
 * Carries an open-need shift's display fields plus assignmentId between screens as a Parcelable.
 * writeToParcel and Creator.createFromParcel read and write the fields in one fixed order, so any
 * field added or moved must change both in step.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

class RequestedOpenNeedNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val assignmentId: String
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
        // The nullable Int is written as a flag, then the value: null writes only 0, while 7
        // writes 1 then 7. createFromParcel reads the flag first to decide whether a second Int
        // follows.
        if (deptShiftId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deptShiftId)
        }
        dest.writeString(assignmentId)
    }

    class Creator : Parcelable.Creator<RequestedOpenNeedNavigationModel> {

        override fun createFromParcel(parcel: Parcel): RequestedOpenNeedNavigationModel {
            // Every String except originalDateFromAPI is read with !!, so a parcel holding null in
            // one of those slots throws NullPointerException here.
            return RequestedOpenNeedNavigationModel(
                id = parcel.readString()!!,
                timeText = parcel.readString()!!,
                dayText = parcel.readString()!!,
                locationText = parcel.readString()!!,
                skill = parcel.readString()!!,
                lastUpdatedTime = parcel.readString()!!,
                description = parcel.readString()!!,
                originalDateFromAPI = parcel.readString(),
                deptShiftId = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                assignmentId = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size, for use by Parcel when it reads arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<RequestedOpenNeedNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestedOpenNeedNavigationModel> = Creator()
    }
}
