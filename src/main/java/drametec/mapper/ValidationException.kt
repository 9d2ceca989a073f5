/*
 * Open validation error that builds ScheduleException with 0 and the given message.
 */
package drametec.mapper

open class ValidationException(errorMessage: String): ScheduleException(0, errorMessage)
