package app.json

import android.text.TextUtils
import android.util.Patterns
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.util.Formatter
import java.util.Locale
import java.util.regex.Pattern

/**
 * Formatting and small validations for strings.
 */
class StringHelper {
    companion object {

        /**
         * Indexed by how many times formatCount divided by 1000. Long.MAX_VALUE (about 9.2e18)
         * reaches index 6 ("E"), so the index stays in range.
         */
        private val SUFFIXES = arrayOf(
            "", "K", "M", "B",
            "T", "P", "E"
        )

        /**
         * Returns the client version name.
         */
        @JvmStatic
        fun getVersion(): String {
            return String.format(Locale.US, "%s", "2.7.13")
        }

        /**
         * Reads the whole stream as a UTF-8 string and closes it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStream(stream: InputStream): String {
            // use closes the reader, and with it the stream, even when reading throws.
            return stream.bufferedReader().use { it.readText() }
        }

        /**
         * Only the first and last entries give an initial, so a single name yields one letter,
         * e.g. ["ab","cd"] -> "ac". Empty entries add nothing, and an entry starting with '\n'
         * uses its second character.
         */
        private fun buildInitials(names: Array<String>?, builder: StringBuilder): String {
            if (names == null) return ""
            for (i in names.indices) {
                if (i == 0 || i == names.size - 1) {
                    if (TextUtils.isEmpty(names[i]) || names[i][0] == '\n') {
                        if (names[i].length > 1) {
                            builder.append(names[i][1])
                        }
                    } else {
                        builder.append(names[i][0])
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun isUrl(str: String): Boolean {
            val urlPattern = Patterns.WEB_URL
            val matcher = urlPattern.matcher(str)
            // find() accepts any URL-like substring, so the whole string need not be a URL.
            return matcher.find()
        }

        /**
         * Encodes non-ASCII characters in a string as Unicode escape sequences (\\uXXXX).
         */
        @JvmStatic
        fun escapeUnicode(input: String): String {
            val b = StringBuilder(input.length)
            Formatter(b).use { formatter ->
                for (c in input.toCharArray()) {
                    if (c.code < 128) {
                        b.append(c)
                    } else {
                        formatter.format("\\u%04x", c.code)
                    }
                }
            }
            return b.toString()
        }

        /**
         * Formats large counts for compact display: exact under 1000, then K, M, B, T, P, E
         * (e.g. 1000000 -> "1M"). Returns "0" if parsing fails.
         *
         * @param count numeric string
         * @return formatted string, with suffix when >= 1000
         */
        @JvmStatic
        fun formatCount(count: String): String {
            try {
                var value = count.toLong()
                var index = 0
                // Integer division drops the remainder: 1500 -> "1K" and 1999999 -> "1M", so no
                // decimals appear. Negative values never enter the loop and stay unscaled, e.g.
                // "-5000".
                while (value / 1000 >= 1) {
                    value /= 1000
                    index++
                }
                val decimalFormat = DecimalFormat("#.##")
                return String.format("%s%s", decimalFormat.format(value), SUFFIXES[index])
            } catch (e: NumberFormatException) {
                // Blank, non-numeric or out-of-Long-range input ends up here.
                return "0"
            }
        }

        /**
         * Parses the numeric part of a schedule "needs" label (e.g. "2 Needs", "Add Shift").
         *
         * @return [Int.MAX_VALUE] for "Add Shift", parsed count for "N Needs", or 0
         */
        fun parseShiftNeeds(label: String?): Int {
            // A null label does not match, so it falls through to 0.
            if (label.equals("Add Shift", ignoreCase = true)) {
                return Int.MAX_VALUE
            }
            // Needs digits followed by " Needs", then returns the first digit run, e.g. "2 Needs"
            // -> 2. A run beyond Int range throws NumberFormatException.
            if (label != null && Regex("\\d+ Needs").containsMatchIn(label)) {
                val matcher = Pattern.compile("\\d+").matcher(label)
                if (matcher.find()) {
                    return matcher.group().toInt()
                }
            }
            return 0
        }

        /**
         * Builds up to two initials from the first and last word of a full name.
         *
         * @param name full name (may be null or blank)
         * @return initials, or empty string
         */
        /** Each word with its first letter upper-case and the rest lower-case, e.g. "ANN lee" gives "Ann Lee". */
        @JvmStatic
        fun toTitleCase(text: String): String =
            text.split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase(Locale.getDefault()) } }

        /** A full name as shown in lists: trimmed, single spaces, title case. */
        @JvmStatic
        fun normalizeName(name: String): String = toTitleCase(name.trim().replace(Regex("\\s+"), " "))

        @JvmStatic
        fun getInitials(name: String?): String {
            if (!TextUtils.isEmpty(name)) {
                val sb = StringBuilder()
                // A leading space leaves an empty first entry, which adds no initial. Trailing
                // empty entries are dropped.
                val names = name!!.split(Regex(" ")).dropLastWhile { it.isEmpty() }.toTypedArray()
                return buildInitials(names, sb)
            }
            return ""
        }
    }
}
