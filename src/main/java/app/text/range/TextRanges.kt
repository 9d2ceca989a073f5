/*
 * Scanning helpers over the half-open range from range.start up to range.end of a character
 * sequence. nextWord and skipSeparators move range.start forward, while findWordEnd and
 * skipWhitespace only return an index. Calling skipSeparators before nextWord makes each call
 * return a non-empty word until the range is used up.
 */
package app.text.range

internal object TextRanges {
    @JvmStatic
    fun findWordEnd(
        text: CharSequence,
        range: MutableRange
    ): Int {
        // Returns the first whitespace index or range.end, e.g. "ab cd" with range 0 to 5 gives 2;
        // a start already on whitespace is returned unchanged.
        var start: Int = range.start
        val end: Int = range.end
        if (
            start < end &&
            !text[start].isWhitespace()
        ) {
            do {
                if (++start >= end) break
            } while (
                !text[start].isWhitespace()
            )
        }
        return start
    }

    @JvmStatic
    fun nextWord(
        text: CharSequence,
        range: MutableRange
    ): CharSequence {
        val end = findWordEnd(text, range)
        // If range.start sits on whitespace or equals end, the word is empty and start does not
        // move.
        val word = text.subSequence(range.start, end)

        // Moving start to the word end makes the next call begin at the following separator.
        range.start = end

        return word
    }

    @JvmStatic
    fun skipSeparators(
        text: CharSequence,
        range: MutableRange
    ) {
        var start = range.start
        val end = range.end
        if (
            start < end &&
            text[start].isWhitespace()
        ) {
            // Stops at the first non-whitespace character or at end, whichever comes first.
            do {
                if (++start >= end) break
            } while (
                text[start].isWhitespace()
            )
            // start is written back only when the first character was whitespace, so a range
            // already on a word is left alone.
            range.start = start
        }
    }

    // Skips whitespace and horizontal tabs, returning the first other index
    @JvmStatic
    fun skipWhitespace(text: CharSequence, from: Int, until: Int): Int {
        // Returns until when everything from from up to until is whitespace, and from itself when
        // from is not below until.
        var index = from
        while (index < until) {
            val char = text[index]
            if (!char.isWhitespace() && char != '\t') break
            index++
        }

        return index
    }
}
