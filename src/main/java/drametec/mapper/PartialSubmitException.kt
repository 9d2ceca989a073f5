/*
 * A validation failure that also carries the dates that were submitted successfully.
 */
package drametec.mapper

class PartialSubmitException(
    errorMessage: String,
    val successfulDates: List<String>,
) : ValidationException(errorMessage = errorMessage)
