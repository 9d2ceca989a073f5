package M6;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only emoji into a field: letters, digits, punctuation and spaces typed or pasted are
 * dropped, symbols and the joiners/selectors emoji sequences are built from are kept.
 */
public final class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int type = Character.getType(cp);
            boolean plain = Character.isLetterOrDigit(cp) || Character.isWhitespace(cp)
                    || type == Character.CONNECTOR_PUNCTUATION || type == Character.DASH_PUNCTUATION
                    || type == Character.OTHER_PUNCTUATION || type == Character.START_PUNCTUATION
                    || type == Character.END_PUNCTUATION;
            if (plain) {
                changed = true;
            } else {
                kept.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        // null keeps the change as typed.
        return changed ? kept : null;
    }
}
