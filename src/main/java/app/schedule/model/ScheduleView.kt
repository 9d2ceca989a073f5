package app.schedule.model

/** Schedule views. */
enum class ScheduleView { MY_SCHEDULE, DEPARTMENT_VIEW }
