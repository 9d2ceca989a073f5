/*
 * Carries the day view schedule flags across Android parcels. writeToParcel flattens the id and
 * four booleans, and the nested Creator, exposed as CREATOR, reads them back in the same order.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

/**
 * Maintains the schedule information that is being used in the day view screen Ui.
 * */
data class FsDayViewScheduleInfo(val scheduleId: String,
                                 val isScheduleToCommitmentTurnedOn: Boolean,
                                 val isSelfScheduleOpenPhase: Boolean,
                                 val isPostedSchedule: Boolean,
                                 var hasOpenNeeds: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 ints. The write order must match createFromParcel exactly,
     * because a parcel stores values by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scheduleId)
        dest.writeInt(if (isScheduleToCommitmentTurnedOn) 1 else 0)
        dest.writeInt(if (isSelfScheduleOpenPhase) 1 else 0)
        dest.writeInt(if (isPostedSchedule) 1 else 0)
        dest.writeInt(if (hasOpenNeeds) 1 else 0)
    }

    class Creator : Parcelable.Creator<FsDayViewScheduleInfo> {
        override fun createFromParcel(parcel: Parcel): FsDayViewScheduleInfo {
            // The !! throws if the string read back is null. writeToParcel only ever writes the
            // non-null scheduleId.
            val scheduleId = parcel.readString()!!
            // Any nonzero int reads as true, which matches the 1 or 0 written above.
            val isScheduleToCommitmentTurnedOn = parcel.readInt() != 0
            val isSelfScheduleOpenPhase = parcel.readInt() != 0
            val isPostedSchedule = parcel.readInt() != 0
            val hasOpenNeeds = parcel.readInt() != 0
            return FsDayViewScheduleInfo(scheduleId,
                    isScheduleToCommitmentTurnedOn,
                    isSelfScheduleOpenPhase,
                    isPostedSchedule, hasOpenNeeds)
        }

        override fun newArray(size: Int): Array<FsDayViewScheduleInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField turns CREATOR into a static field, which is the name Android looks up when it
         * recreates a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FsDayViewScheduleInfo> = Creator()
    }
}
