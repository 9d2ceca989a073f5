package app.util

/** A request day's hours text ("1".."12") as the whole hours a submitted shift carries. */
fun String.toShiftHours(): Int? = toIntOrNull()
