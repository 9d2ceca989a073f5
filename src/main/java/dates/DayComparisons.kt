package dates

import app.json.DateHelper

/** True when this date and [other], both in [pattern], fall on the same calendar day. */
fun String.isSameDay(other: String?, pattern: String): Boolean = DateHelper.isSameDay(this, other, pattern)
