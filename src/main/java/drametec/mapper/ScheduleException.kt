package drametec.mapper

/**
 * Throwable carrying an error code and message.
 */
open class ScheduleException(
    val code: Int,
    val errorMessage: String
) : Throwable()
