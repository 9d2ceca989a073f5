package app.schedule.model

/** Schedule tabs. */
enum class ScheduleTab { MY_SCHEDULE, DEPARTMENT_VIEW }
