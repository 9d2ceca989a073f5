package app.json

import android.graphics.Paint
import android.text.TextUtils

/**
 * Word-wrap for fixed-width rendering inside a [Paint] measurement width.
 */
class TextWrapper {
    companion object {

        private val NON_WORD_PATTERN = Regex("[^A-Za-z0-9_]")

        /** Wraps a single line into lines that fit `maxWidth` using [paint]. */
        private fun wrapLine(line: String, maxWidth: Float, paint: Paint): List<String> {
            // An empty or fitting line comes back unchanged, so an empty segment still yields one
            // entry.
            if (TextUtils.isEmpty(line) || paint.measureText(line) <= maxWidth) {
                return listOf(line)
            }
            val lines = ArrayList<String>()
            var lineStart = 0
            // The current line grows until it reaches maxWidth, then backs up to the nearest
            // non-word character. That character begins the next line.
            for (i in 1..line.length) {
                if (paint.measureText(line.substring(lineStart, i)) >= maxWidth) {
                    var wordBreakIndex = i - 1
                    while (wordBreakIndex > 0) {
                        if (line.substring(wordBreakIndex, wordBreakIndex + 1).contains(NON_WORD_PATTERN)) break
                        wordBreakIndex--
                    }
                    lines.add(line.substring(lineStart, wordBreakIndex))
                    lineStart = wordBreakIndex
                }
                if (i == line.length) lines.add(line.substring(lineStart, i))
            }
            // Drops empty pieces produced when the break index equals lineStart.
            return lines.filter { it.isNotEmpty() }
        }

        /** Splits text by newline, wraps each segment, appends a newline to the last line of each segment. */
        @JvmStatic
        fun wrapText(maxWidth: Float, paint: Paint, text: String): ArrayList<String> {
            val lines = ArrayList<String>()
            // Text ending in "\n" gives a trailing empty segment, which becomes an extra "\n"
            // entry.
            val segments = text.split("\n")
            for (segment in segments) {
                val wrapped = wrapLine(segment, maxWidth, paint).toMutableList()
                // wrapLine never returns an empty list, so the last index always exists.
                wrapped[wrapped.size - 1] = wrapped[wrapped.size - 1] + "\n"
                lines.addAll(wrapped)
            }
            return lines
        }
    }
}
