/*
 * Carries the current day, a day list and optional schedule info through an Android Parcel. Write
 * and read order must match: current day, count-prefixed day list, then a 0 or 1 flag, with the
 * schedule info following only when the flag is 1.
 */
package com.pritazo.inspire.models.ui.drametec

import android.os.Parcel
import android.os.Parcelable

data class FsDayViewNavigationModel(
    val currentDay: DrameTecCalendarDayUi, val dayList: List<DrameTecCalendarDayUi>, val fsDayViewScheduleInfo: FsDayViewScheduleInfo? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currentDay.writeToParcel(parcel, flags)
        parcel.writeInt(dayList.size)
        dayList.forEach {
            it.writeToParcel(parcel, flags)
        }
        if(fsDayViewScheduleInfo==null)parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            fsDayViewScheduleInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FsDayViewNavigationModel> {
        override fun createFromParcel(parcel: Parcel): FsDayViewNavigationModel {
            val currentDay=DrameTecCalendarDayUi.CREATOR.createFromParcel(parcel)
            // The count written before the list sets how many day records are read, so an empty
            // list is just 0.
            val dayListSize=parcel.readInt()
            val dayList= mutableListOf<DrameTecCalendarDayUi>()
            repeat(dayListSize){
                dayList.add(DrameTecCalendarDayUi.CREATOR.createFromParcel(parcel))
            }
            val fsDayViewScheduleInfo=if(parcel.readInt()==0)null else FsDayViewScheduleInfo.CREATOR.createFromParcel(parcel)
            return FsDayViewNavigationModel(currentDay, dayList, fsDayViewScheduleInfo)
        }

        override fun newArray(size: Int): Array<FsDayViewNavigationModel?> {
            return arrayOfNulls(size)
        }

    }
}
