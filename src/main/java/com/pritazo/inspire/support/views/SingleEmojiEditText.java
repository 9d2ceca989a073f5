/*
 * Edit text meant to hold one emoji, checked against a blacklist after each edit. The inner
 * watcher keeps only the text from the start of the latest change and rewrites the field to that
 * text with the cursor at the end. It then tells an EmojiValidationListener whether the text is
 * non-empty and whether its escaped, lower-cased form is blacklisted. The blacklist is sorted when
 * set, so validation can binary-search it with the same comparator.
 */
package com.pritazo.inspire.support.views;

import app.json.CollectionUtils;
import app.json.StringHelper;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;


import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import java.util.Collections;
import java.util.List;

public final class SingleEmojiEditText extends androidx.appcompat.widget.AppCompatEditText {

    private final EmojiUi.UnicodeComparator unicodeComparator = new EmojiUi.UnicodeComparator();

    private List<EmojiUi> blackListedEmojis; // This is important and must be sorted!
    private EmojiValidationListener validationListener;

    public SingleEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addWatcher();
    }

    private void addWatcher() {
        addTextChangedListener(new EmojiTextWatcher());
    }

    /**
     * Sorts the caller's list in place and keeps a reference to it. The list must be non-null, and
     * any later change the caller makes to it can break the sorted order.
     */
    public void setBlackListedEmojis(List<EmojiUi> blackListedEmojis) {
        // We must sort for binarySearch
        Collections.sort(blackListedEmojis, unicodeComparator);
        this.blackListedEmojis = blackListedEmojis;
    }

    public void setEmojiValidationListener(EmojiValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    private class EmojiTextWatcher implements TextWatcher {

        private String text = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * For example, with "ab" in the field, typing "c" at the end gives start 2, so text
         * becomes "c". Deleting the last char of "abc" gives start 2 on "ab", so text becomes
         * empty.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keep only the text from the start of the latest change
            text = s.toString().substring(start);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher is removed first because clear and append would otherwise fire it again,
            // and it would recurse on its own rewrite.
            removeTextChangedListener(this);

            // Clear the editable text
            getText().clear();
            // Re-append the new text
            append(text);
            // Refresh the cursor to the end
            setSelection(text.length());
            // Re-attach the watcher
            addTextChangedListener(this);

            // Runs once per user edit, after the watcher is back, and not for the internal
            // rewrite.
            validate();
        }

        private boolean hasText() {
            return !TextUtils.isEmpty(text);
        }

        private void validate() {
            if (validationListener != null) {
                int blackListedEmojiIndex = -1;
                if (!CollectionUtils.isNullOrEmpty(blackListedEmojis)) {
                    // Builds a probe EmojiUi that holds only the escaped, lower-cased text, for
                    // the comparator to match against blacklist entries. The other constructor
                    // arguments are the fixed values -1, null, null and false.
                    EmojiUi emojiAnalysis = new EmojiUi(-1, StringHelper.escapeUnicode(text.toLowerCase()), null, null, false);
                    blackListedEmojiIndex = Collections.binarySearch(blackListedEmojis, emojiAnalysis, unicodeComparator);
                }

                // A blacklist hit reports invalid and blacklisted. Otherwise validity means only
                // that text is non-empty, so text of several characters also counts as valid.
                if (blackListedEmojiIndex >= 0) {
                    validationListener.onValidationChanged(false, true);
                } else {
                    validationListener.onValidationChanged(hasText(), false);
                }
            }
        }
    }

    public interface EmojiValidationListener {
        void onValidationChanged(boolean valid, boolean blackListed);
    }
}
