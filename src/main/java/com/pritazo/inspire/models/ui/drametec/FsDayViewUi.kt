package com.pritazo.inspire.models.ui.drametec

/**
 * Maintains the UI information used in the daily view.
 * */
data class FsDayViewUi(val dayText: String,
                       val toastDate: String,
                       val lastUpdatedText: String,
                       val hasScheduledShifts: Boolean,
                       val isPastDay: Boolean,
                       val shifts: List<ShiftDayViewUi>,
                       val openNeeds: List<OpenNeedDayViewUi>,
                       val selfScheduleNeeds: List<OpenNeedDayViewUi>,
                       val tradedOffers: List<ShiftDayViewUi>,
                       val offeredAssignments: List<ShiftDayViewUi>,
                       val hasUnavailability: Boolean,
                       val isUnavailabilityAllowed: Boolean)
