package M6;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

/**
 * Character counter for a text field: while started, it limits the field to the given length,
 * shows "typed/limit" in the counter view, and tells the listener the text and how many characters
 * are left after each change.
 */
public final class CharacterCounter implements TextWatcher {

    /** Told of each change of the counted field. */
    public interface CountListener {
        void showSelectedEmoji(String text, int remaining);
    }

    private final TextView counterView;
    private final EditText editText;
    private final int maxLength;
    private CountListener listener;

    public CharacterCounter(TextView counterView, EditText editText, int maxLength) {
        this.counterView = counterView;
        this.editText = editText;
        this.maxLength = maxLength;
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    public void start() {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
        showCount(editText.getText() == null ? "" : editText.getText().toString());
    }

    public void stop() {
        editText.removeTextChangedListener(this);
    }

    private void showCount(String text) {
        counterView.setText(String.format(Locale.getDefault(), "%d/%d", text.length(), maxLength));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        showCount(text);
        if (listener != null) {
            listener.showSelectedEmoji(text, maxLength - text.length());
        }
    }
}
