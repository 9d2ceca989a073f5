/*
 * Serializes a productive-shift record through Android's Parcel. Besides the nine values handed to
 * ShiftDetailNavigationModel, it holds flags, dates, user, facility, department and shift details.
 * writeToParcel emits every field in a fixed sequence, and CREATOR.createFromParcel reads them
 * into locals in exactly that sequence before calling the constructor, so any field change must
 * touch the constructor, writer and reader together.
 */
package com.pritazo.inspire.models.ui.drametec

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The lint check for a creator is suppressed because the companion object below is itself named
 * CREATOR.
 */
@SuppressLint("ParcelCreator")
class ProductiveShiftNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val isWithin12Hours: Boolean,
    val isMandatoryShift: Boolean,
    val isTradableShift: Boolean,
    val startDate: String,
    val endDate: String,
    val username: String,
    val firstName: String,
    val lastName: String,
    val tenantId: String,
    val facilityId: Int,
    val coid: String,
    val facilityName: String,
    val departmentId: Int,
    val departmentName: String,
    val departmentCode: String,
    val shiftCode: String,
    val shiftDescription: String,
    val startTime: String,
    val endTime: String,
    val actualStartTime: String,
    val actualEndTime: String,
    val hours: Int,
    val minutes: Int,
    val productiveType: String,
    val isPastDay: Boolean
) : ShiftDetailNavigationModel(
    id, timeText, dayText, locationText, skill, lastUpdatedTime, description, originalDateFromAPI, deptShiftId
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is the contract, since the parcel holds no field names: swapping two writeString calls
     * without matching the reader silently exchanges those values, and swapping a String with an
     * Int misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(timeText)
        dest.writeString(dayText)
        dest.writeString(locationText)
        dest.writeString(skill)
        dest.writeString(lastUpdatedTime)
        dest.writeString(description)
        dest.writeString(originalDateFromAPI)

        // Handling nullable Int (deptShiftId): marker first, value only if present
        deptShiftId?.let {
            // For example, deptShiftId 7 yields the ints 1, 7, while null yields only 0, so the
            // stream length depends on this value.
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        // Each Boolean becomes 1 for true and 0 for false, and the reader treats any nonzero int
        // as true.
        dest.writeInt(if (isWithin12Hours) 1 else 0)
        dest.writeInt(if (isMandatoryShift) 1 else 0)
        dest.writeInt(if (isTradableShift) 1 else 0)

        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(username)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(tenantId)
        // facilityId and departmentId are Ints between strings and must be read with readInt at
        // the same spot.
        dest.writeInt(facilityId)
        dest.writeString(coid)
        dest.writeString(facilityName)
        dest.writeInt(departmentId)
        dest.writeString(departmentName)
        dest.writeString(departmentCode)
        dest.writeString(shiftCode)
        dest.writeString(shiftDescription)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(actualStartTime)
        dest.writeString(actualEndTime)
        dest.writeInt(hours)
        dest.writeInt(minutes)
        dest.writeString(productiveType)
        dest.writeInt(if (isPastDay) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductiveShiftNavigationModel> {
        override fun createFromParcel(parcel: Parcel): ProductiveShiftNavigationModel {
            // Each !! throws NullPointerException if the parcel yields null there, for instance
            // after a misaligned read.
            val id = parcel.readString()!!
            val timeText = parcel.readString()!!
            val dayText = parcel.readString()!!
            val locationText = parcel.readString()!!
            val skill = parcel.readString()!!
            val lastUpdatedTime = parcel.readString()!!
            val description = parcel.readString()!!
            // Only this String may be null, matching its nullable type, so it has no !!.
            val originalDateFromAPI = parcel.readString()

            // The first readInt is the presence marker; the second runs only when the marker is
            // nonzero, mirroring the writer.
            val deptShiftId = if (parcel.readInt() == 0) null else parcel.readInt()

            val isWithin12Hours = parcel.readInt() != 0
            val isMandatoryShift = parcel.readInt() != 0
            val isTradableShift = parcel.readInt() != 0

            val startDate = parcel.readString()!!
            val endDate = parcel.readString()!!
            val username = parcel.readString()!!
            val firstName = parcel.readString()!!
            val lastName = parcel.readString()!!
            val tenantId = parcel.readString()!!
            val facilityId = parcel.readInt()
            val coid = parcel.readString()!!
            val facilityName = parcel.readString()!!
            val departmentId = parcel.readInt()
            val departmentName = parcel.readString()!!
            val departmentCode = parcel.readString()!!
            val shiftCode = parcel.readString()!!
            val shiftDescription = parcel.readString()!!
            val startTime = parcel.readString()!!
            val endTime = parcel.readString()!!
            val actualStartTime = parcel.readString()!!
            val actualEndTime = parcel.readString()!!
            val hours = parcel.readInt()
            val minutes = parcel.readInt()
            val productiveType = parcel.readString()!!
            val isPastDay = parcel.readInt() != 0

            // Positional arguments must follow the constructor's parameter order; adjacent
            // Booleans, Ints or Strings swapped here would compile yet silently exchange values.
            return ProductiveShiftNavigationModel(
                id, timeText, dayText, locationText, skill, lastUpdatedTime, description, originalDateFromAPI, deptShiftId,
                isWithin12Hours, isMandatoryShift, isTradableShift, startDate, endDate, username, firstName, lastName,
                tenantId, facilityId, coid, facilityName, departmentId, departmentName, departmentCode, shiftCode,
                shiftDescription, startTime, endTime, actualStartTime, actualEndTime, hours, minutes, productiveType, isPastDay
            )
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<ProductiveShiftNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
