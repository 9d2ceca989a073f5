package app.drametec.responder

/** Told by a request-day row (FacilityTimeViewHolder) that its start time or its hours were picked. */
interface DayRequestListener {
    fun onStartTimeSelected()
    fun onHoursSelected()
}
