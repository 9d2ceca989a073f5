/*
 * Turns a throwable into user-facing text: a numeric message is read as the ordinal of a
 * ValidationError and mapped to a string resource, a non-numeric message containing 412 gets the
 * revoked-auth string, and anything else goes to ErrorResolver.
 */
package errors

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.schedule.model.ValidationError
import com.pritazo.inspire.R

@StabilityInferred(parameters = 0)
class ErrorMessageMapper (
    private val errorResolver: ErrorResolver, private val context: Context
) {

    fun localize(e: Throwable?) : String {
        val message = e?.message ?: ""
        //try parse validation error (enum order) to localized message
        try {
            // A null throwable or null message gives an empty string, which fails toInt and so
            // reaches the catch branch.
            val errorCode = message.toInt() // throws NumberFormatException if not numeric
            // Matching on ordinals ties these results to the declaration order of ValidationError;
            // any number matching none of these six is returned unchanged.
            when (errorCode) {
                ValidationError.TENANT_ID_EMPTY.ordinal -> return context.getString(R.string.error_empty_hospital)
                ValidationError.EMAIL_EMPTY.ordinal -> return context.getString(R.string.error_empty_email)
                ValidationError.SHIFT_CODE_EMPTY.ordinal -> return context.getString(R.string.error_empty_shift_code)
                ValidationError.SHIFTS_EMPTY.ordinal -> return context.getString(R.string.error_empty_shifts)
                ValidationError.START_TIME_EMPTY.ordinal -> return context.getString(R.string.error_empty_start_time)
                ValidationError.HOURS_EMPTY.ordinal -> return context.getString(R.string.error_empty_hours)
                else -> return message
            }
        }
        // standard error code mapping
        catch (ex: NumberFormatException) {
            return if (message.contains("412")) {
                context.getString(R.string.auth_revoked_message)
            } else errorResolver.resolve(e)
        }
    }
}
