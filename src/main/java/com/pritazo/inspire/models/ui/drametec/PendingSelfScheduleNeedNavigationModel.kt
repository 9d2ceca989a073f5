/*
 * Packs a pending self-schedule shift into an Android Parcel and rebuilds it. writeToParcel writes
 * the nine values passed to ShiftDetailNavigationModel plus five own fields, and
 * CREATOR.createFromParcel reads them back in the same order, which is the only link between the
 * two.
 */
package com.pritazo.inspire.models.ui.drametec

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Lint is silenced because the companion object below, named CREATOR, serves as the required
 * creator.
 */
@SuppressLint("ParcelCreator")
class PendingSelfScheduleNeedNavigationModel(
    override val id: String,
    override val timeText: String,
    override val dayText: String,
    override val locationText: String,
    override val skill: String,
    override val lastUpdatedTime: String,
    override val description: String,
    override val originalDateFromAPI: String?,
    override val deptShiftId: Int?,
    val assignmentId: String,
    val isScheduleToCommitmentTurnedOn: Boolean,
    val startDate: String,
    val hours: Int,
    val minutes: Int,
    val isWeekend: Boolean
) : ShiftDetailNavigationModel(
    id, timeText, dayText, locationText, skill, lastUpdatedTime, description, originalDateFromAPI, deptShiftId
), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Every write must be matched by a read of the same type at the same position in
     * createFromParcel; a change on one side shifts all later reads.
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

        // writeInt cannot carry null, so a marker precedes the value: 42 becomes the ints 1, 42
        // and null a lone 0.
        deptShiftId?.let {
            dest.writeInt(1)  // Non-null flag
            dest.writeInt(it)
        } ?: dest.writeInt(0) // Null flag

        dest.writeString(assignmentId)
        // Booleans go out as 1 or 0 and come back as true for any nonzero int.
        dest.writeInt(if (isScheduleToCommitmentTurnedOn) 1 else 0)
        dest.writeString(startDate)
        dest.writeInt(hours)
        dest.writeInt(minutes)
        dest.writeInt(if (isWeekend) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PendingSelfScheduleNeedNavigationModel> {
        /**
         * Values are read in constructor-parameter order; readString()!! throws on null, so only
         * the nullable originalDateFromAPI is read without it.
         */
        override fun createFromParcel(parcel: Parcel): PendingSelfScheduleNeedNavigationModel =
            PendingSelfScheduleNeedNavigationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),  // Nullable Int
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PendingSelfScheduleNeedNavigationModel?> = arrayOfNulls(size)
    }
}
