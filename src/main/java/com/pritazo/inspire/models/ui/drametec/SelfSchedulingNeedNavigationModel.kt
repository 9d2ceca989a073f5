/*
 * Carries a self-scheduling need through an Android Parcel: nine shared shift display fields plus
 * twenty more ids, strings and one flag. The shared fields are forwarded to
 * ShiftDetailNavigationModel, while the extra ones live only in this class. writeToParcel and the
 * nested Creator must agree on one exact order of typed writes and reads, so any field change
 * needs matching edits in both places. A mismatch shifts every later read. CREATOR is exposed as a
 * static field so Android can find it.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

class SelfSchedulingNeedNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val deptId: Int,
    val skillId: Int,
    val username: String,
    val tenantId: String,
    val coid: String,
    val facilityName: String,
    val departmentName: String,
    val staffId: Int,
    val shiftDescription: String,
    val startTime: String,
    val endTime: String,
    val actualStartTime: String,
    val actualEndTime: String,
    val productiveType: String,
    val facilityId: Int,
    val scheduleId: String,
    val shiftCode: String,
    val scheduleEndDate: String,
    val departmentCode: String,
    val isScheduleToCommitmentTurnedOn: Boolean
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
     * The leading layout matches the reserved-shift model: seven strings, the nullable date, then
     * deptShiftId as a presence flag followed by its value.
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
        // The remaining fields follow in declaration order. Ints and strings are interleaved, so
        // swapping two lines here without matching the reader misaligns every value after that
        // point.
        parcel.writeInt(deptId)
        parcel.writeInt(skillId)
        parcel.writeString(username)
        parcel.writeString(tenantId)
        parcel.writeString(coid)
        parcel.writeString(facilityName)
        parcel.writeString(departmentName)
        parcel.writeInt(staffId)
        parcel.writeString(shiftDescription)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(actualStartTime)
        parcel.writeString(actualEndTime)
        parcel.writeString(productiveType)
        parcel.writeInt(facilityId)
        parcel.writeString(scheduleId)
        parcel.writeString(shiftCode)
        parcel.writeString(scheduleEndDate)
        parcel.writeString(departmentCode)
        // The boolean is stored as an int, 1 for true and 0 for false, and is read back with any
        // nonzero value meaning true.
        parcel.writeInt(if (isScheduleToCommitmentTurnedOn) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A stateless reader; a single instance is shared through CREATOR.
     */
    class Creator : Parcelable.Creator<SelfSchedulingNeedNavigationModel> {
        override fun createFromParcel(parcel: Parcel): SelfSchedulingNeedNavigationModel {
            // Arguments are positional and must line up with the write order. Every string except
            // originalDateFromAPI is asserted non-null and throws if a null was written.
            return SelfSchedulingNeedNavigationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                // presence flag followed by the value
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()!=0,
            )
        }

        /**
         * Required by Parcelable.Creator for array creation; the elements start as null.
         */
        override fun newArray(size: Int): Array<SelfSchedulingNeedNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfSchedulingNeedNavigationModel> = Creator()
    }
}
