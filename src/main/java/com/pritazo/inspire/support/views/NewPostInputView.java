/*
 * Wraps a text box for writing a post. Each edit refreshes a length/limit counter, turns web URLs
 * into coloured links, reports raw length and trimmed non-emptiness to a ValidationListener, and
 * checks whether the cursor ends an @-mention, driving the public presenter from the result.
 * Cursor moves that no edit caused repeat that check, and pastes reach the presenter through
 * onPaste. presenter must be assigned before any text changes, and setAnalyticsUtils must be
 * called before the box is tapped, since both are used without null checks.
 */
package com.pritazo.inspire.support.views;

import app.json.AppUtils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.analytics2.AnalyticsTracker;
import app.shift.callbacks.ShiftCallbacks;

import com.pritazo.inspire.R;

import java.util.Date;
import java.util.Locale;

public final class NewPostInputView extends LinearLayout implements EditTextWithSelection.SelectionResponder {

    public EditTextWithSelection editText;

    private AppCompatTextView counterText;

    private int maxLength;

    private ValidationListener validationListener;

    /**
     * Time of the last edit in epoch milliseconds, or -1; onSelectionChanged uses it to tell a
     * selection change caused by typing from a plain cursor move.
     */
    private long lastEditTime = -1;

    public ShiftCallbacks presenter;

    private AnalyticsTracker analyticsUtils;

    public NewPostInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Marks this change as an edit, so the selection callback that follows it is skipped
            // once.
            lastEditTime = new Date().getTime();
            counterText.setText(formatCounter(s.length()));
            Linkify.addLinks(editText, Linkify.WEB_URLS);
            AppUtils.linkifyUrlSpans(editText.getText(), editText);
            editText.setLinkTextColor(getResources().getColor(R.color.inspireHyperlink));
            if (validationListener != null) {
                validationListener.onContentLengthChanged(s.length());
                // Length counts raw characters while validity uses the trimmed content, so text of
                // two spaces reports length 2 but validity false.
                validationListener.onContentValidityChanged(hasContent());
            }
            updateMentionState(s.toString());
            presenter.onNoteChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        private boolean hasContent() {
            return !TextUtils.isEmpty(getContent());
        }

        private String formatCounter(int length) {
            // For 12 characters and a limit of 280 this gives "12/280"; before setAllowedChars
            // runs, the limit is 0, giving "12/0".
            return String.format(Locale.getDefault(), "%d/%d", length, maxLength);
        }
    };

    private void updateMentionState(String note) {
        int cursorPosition = editText.getSelectionEnd();
        String beforeText = "";
        String afterText = "";
        // Only runs with the cursor after at least one character; afterText is the single
        // character right after the cursor, or empty at the end of the text.
        if ((cursorPosition - 1) >= 0) {
            beforeText = note.substring(0, cursorPosition);
            if (note.length() > cursorPosition) {
                afterText = String.valueOf(note.charAt(cursorPosition));
            }

            // The cursor ends an "@name" (optionally followed by one more word) at the end of the text or before a separator
            if ((note.length() <= cursorPosition || afterText.matches("[\\s.,;?]")) && (beforeText.matches("^@[A-Za-z]+[A-Za-z]*$") || beforeText.matches("^@[A-Za-z]+[A-Za-z]* [A-Za-z]*$") || beforeText.matches("[\\d\\w\\W\\D\\n\\s]*[\\n\\s]+@[A-Za-z]+[A-Za-z]*$") || beforeText.matches("[\\d\\w\\W\\D\\n\\s]*[\\n\\s]+@[A-Za-z]+[A-Za-z]* [A-Za-z]*$"))) {
                if (!presenter.isValid()) {
                    // When a mention is found and the presenter is not valid, onCancel runs before
                    // the name is passed on with onReasonChanged.
                    presenter.onCancel();
                }
                // Keeps what follows the last '@': "hi @ann" gives "ann", and the one-word-more
                // form "@ann lee" gives "ann lee".
                beforeText = beforeText.substring(beforeText.lastIndexOf("@") + 1);
                presenter.onReasonChanged(beforeText);
            } else {
                if (presenter.isValid()) {
                    presenter.onSubmit();
                }
            }
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.partial_new_post_input, this, true);

        NewPostInputView self = this;

        editText = findViewById(R.id.edit_text);
        // The responder is attached 500 ms after inflation, so selection and paste callbacks are
        // not delivered before then.
        editText.postDelayed(() -> self.editText.setResponder(self), 500);
        editText.setOnClickListener(v -> self.analyticsUtils.trackScreen("Post", "_Text Box Click"));

        counterText = findViewById(R.id.counter_text);
        // Added only after counterText is found, because onTextChanged writes to it.
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onPaste() {
        presenter.onRetry();
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // After an edit, or with no selection (-1, -1), the flag is just cleared; only a cursor
        // move with no edit before it makes the presenter submit when valid, or re-runs the
        // mention check otherwise.
        if (!((lastEditTime > -1) || selStart == -1 && selEnd == -1)) {
            if (presenter.isValid()) {
                presenter.onSubmit();
            } else {
                updateMentionState(editText.getText().toString());
            }
        } else {
            lastEditTime = -1;
        }
    }


    public String getContent() {
        return editText.getText().toString().trim();
    }

    public void pauseTextWatcher() {
        editText.removeTextChangedListener(textWatcher);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-adds the watcher after 10 ms on the calling thread's looper, so changes made
                // right after this call skip it; removing first keeps a single registration when
                // pauseTextWatcher runs again before the delay ends.
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
            }
        }, 10);
    }

    public void setAllowedChars(int length) {
        maxLength = length;
        // Replaces all existing input filters with one length filter; the same value is the
        // counter's limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setAnalyticsUtils(AnalyticsTracker analyticsUtils) {
        this.analyticsUtils = analyticsUtils;
    }

    public void setEditText(String value) {
        editText.setText(value);
    }

    public void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    public interface ValidationListener {

        void onContentLengthChanged(int length);

        void onContentValidityChanged(boolean isValid);
    }
}
