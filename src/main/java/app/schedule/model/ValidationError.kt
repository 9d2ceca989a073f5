/*
 * Each constant names a required value that was found empty.
 */
package app.schedule.model

enum class ValidationError {
    TENANT_ID_EMPTY,
    EMAIL_EMPTY,
    SHIFTS_EMPTY,
    SHIFT_CODE_EMPTY,
    START_TIME_EMPTY,
    HOURS_EMPTY
}
