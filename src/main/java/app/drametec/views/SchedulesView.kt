package app.drametec.views

interface SchedulesView: InteractorResultView {
    /**
     * Both parameters have defaults, so a plain getSchedules() call is valid.
     */
    fun getSchedules(cursor: String? = null, forceRefresh: Boolean = false)
}
