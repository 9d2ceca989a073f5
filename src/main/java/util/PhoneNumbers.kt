package util

/** The phone number as its digits only, without a leading US country code: "+1 (555) 123-4567" → "5551234567". */
fun normalizePhoneNumber(phoneNumber: String): String {
    val digits = phoneNumber.filter(Char::isDigit)
    return if (digits.length == 11 && digits.startsWith("1")) digits.substring(1) else digits
}
