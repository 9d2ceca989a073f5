package app.util

import java.util.Locale

/**
 * Option text as the menus show it: each word with a capital first letter and the rest lower case,
 * so "74400 EMER ROOM" reads "74400 Emer Room".
 */
fun String.toDisplayText(): String =
    split(" ").joinToString(" ") { word ->
        word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
    }

/** The whole count a plural form is chosen by, e.g. 2.5 results choose the form for 2. */
fun Double.toCount(): Int = toInt()
