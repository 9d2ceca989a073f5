package app.drametec.views

interface SchedulesView: InteractorResultView {
    /**
     * Both parameters have defaults, so a plain loadSchedules() call is valid.
     */
    fun loadSchedules(date: String? = null, force: Boolean = false)
}
