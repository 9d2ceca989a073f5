package app.text.spans;

import android.text.Spannable;

public final class SpanUtils {

    /**
     * Sets the span after removing spans of the same type with the same range and flags.
     */
    public static void replaceSpan(Spannable spannable, Object newSpan, int start, int end, int flags) {
        // getSpans returns every span of this class or a subclass that overlaps the range, so only
        // exact matches of range and flags are removed below.
        Object[] existingSpans = spannable.getSpans(start, end, newSpan.getClass());
        
        for (Object span : existingSpans) {
            // Overlapping spans with a different range or flags are kept.
            if (spannable.getSpanStart(span) == start
                    && spannable.getSpanEnd(span) == end
                    && spannable.getSpanFlags(span) == flags) {
                spannable.removeSpan(span);
            }
        }

        // Removing first keeps repeated calls from stacking duplicate spans on the same range.
        spannable.setSpan(newSpan, start, end, flags);
    }
}
