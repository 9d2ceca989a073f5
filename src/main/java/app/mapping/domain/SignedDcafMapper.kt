/*
 * Builds the SignedDcafDTO for a DCAF sign request, stamping it with the current UTC date
 * formatted as yyyy-MM-dd.
 */
package app.mapping.domain

import com.pritazo.inspire.features.timpani.domain.dcaf.SignedDcaf
import timpani.dto.SignedDcafDTO
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// ─────────────────────────────────────────────────────────────────────────────
// DCAF sign request
// ─────────────────────────────────────────────────────────────────────────────
private fun todayDate(): String =
    LocalDate.now(ZoneId.of("UTC")).format(
        DateTimeFormatter.ofPattern("yyyy-MM-dd"),
    )

/**
 * The signature date is taken at call time in UTC, not from the SignedDcaf. Near midnight it can
 * therefore differ from the device's local day.
 */
fun SignedDcaf.toDcafRecord(id: String): SignedDcafDTO = SignedDcafDTO(
    id = id,
    employeeSignatureDate = todayDate(),
    employeeSignature = signName,
    employeeCommentOnNextSteps = signComments,
    employeeElectedToNotSignForm = doNotSign,
 )
