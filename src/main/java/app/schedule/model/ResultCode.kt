/*
 * Gives three outcomes of an operation: success, partial success, or failure.
 */
package app.schedule.model

enum class ResultCode { SUCCESS, PARTIAL, FAILED }
